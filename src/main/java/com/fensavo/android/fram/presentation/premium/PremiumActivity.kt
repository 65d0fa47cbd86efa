/*
 * Offers the remove-ads purchase through BillingStandIn. The product id comes from
 * MellenexAppApplication's productIdProvider, the same id that AdConfig.shouldShowAds checks. A
 * successful purchase ends the screen with RESULT_OK. A failed one keeps the screen open and shows
 * purchase_failed, so the user can try again.
 */
package com.fensavo.android.fram.presentation.premium

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.fram.billing.BillingStandIn
import com.fensavo.android.fram.presentation.base.BaseActivity
import com.fensavo.android.mellenex.MellenexAppApplication
import com.fensavo.android.mellenex.R

/** Sells the remove-ads product; once it is owned, MainActivity is told to reload its tabs. */
class PremiumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        val productId = (ServiceLocator.get() as MellenexAppApplication).productIdProvider.removeAdsProductId
        findViewById<Button>(R.id.premium_buy_button).setOnClickListener {
            if (BillingStandIn.purchase(productId)) {
                // The result reaches a caller only if it used startActivityForResult, as
                // RemoveAdsClickListener does.
                setResult(RESULT_OK, Intent().putExtra("FORCE_RELOAD_CANDIDATES", true))
                finish()
            } else {
                findViewById<TextView>(R.id.premium_status).setText(R.string.purchase_failed)
            }
        }
    }
}
