/*
 * Exposes the sku rule as an RxJava Predicate over NoiseMaker, ready for a stream filter. The free
 * check runs first, so BillingStandIn is asked only about other skus.
 */
package com.fensavo.android.fram.domain.fetchCandidate

import com.fensavo.android.fram.billing.BillingStandIn
import com.fensavo.android.fram.domain.fetchCandidate.model.NoiseMaker
import io.reactivex.functions.Predicate

/** Lets through the free noise makers and those whose sku is owned. */
object FixedSkuFilter {
    const val FREE_SKU = "fram.noisemaker.free"

    val instance = Predicate<NoiseMaker> { it.sku == FREE_SKU || BillingStandIn.isOwned(it.sku) }
}
