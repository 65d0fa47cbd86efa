/*
 * Holds the ad and layout settings as mutable, process-wide state. KillerFeature is the parsed
 * remote config, KillerFeatureSuccessConsumer copies its fields into AdConfig, and
 * HomeInterstitial reads adMode when loading. shouldShowAds is recomputed from BillingStandIn on
 * every read, so a purchase takes effect at once.
 */
package com.fensavo.android.fram.domain.killerFeature

import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.fram.billing.BillingStandIn
import com.fensavo.android.mellenex.MellenexAppApplication

enum class AdMode { MOPUB, MAX }

enum class AppMode { NORMAL, ALT }

/** The remote config; a field that the JSON leaves out keeps its default. */
data class KillerFeature(
    val adMode: AdMode = AdMode.MAX,
    val appMode: AppMode = AppMode.NORMAL,
    val bottomLayoutVisible: Boolean = true,
    val playStoreReviewEnabled: Boolean = false
)

object AdConfig {
    var adMode = AdMode.MAX
    var appMode = AppMode.NORMAL
    var bottomLayoutVisible = true

    /** Ads show until the remove-ads product is owned. */
    val shouldShowAds: Boolean
        get() = !BillingStandIn.isOwned((ServiceLocator.get() as MellenexAppApplication).productIdProvider.removeAdsProductId)
}
