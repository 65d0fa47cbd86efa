/*
 * Loads and shows the home screen's interstitial from MoPub or AppLovin MAX, using the
 * home_interstitial ad unit. load() must come before show(); until then both ad fields are null,
 * and show() only runs its callback. show() always runs then, whether or not an ad was ready or
 * ads are on, so callers can chain their next step on it.
 */
package com.fensavo.android.fram.presentation.ad.interstitial

import android.app.Activity
import com.applovin.mediation.MaxInterstitialAd
import com.fensavo.android.fram.domain.killerFeature.AdConfig
import com.fensavo.android.fram.domain.killerFeature.AdMode
import com.fensavo.android.mellenex.R
import com.mopub.mobileads.MoPubInterstitial

class HomeInterstitial(private val activity: Activity) {
    private var moPubInterstitial: MoPubInterstitial? = null
    private var maxInterstitial: MaxInterstitialAd? = null

    /** Asks the network that AdConfig.adMode names for an interstitial. */
    fun load() {
        val adUnitId = activity.getString(R.string.home_interstitial)
        if (AdConfig.adMode == AdMode.MOPUB) {
            moPubInterstitial = MoPubInterstitial(adUnitId).apply { load() }
        } else {
            maxInterstitial = MaxInterstitialAd(adUnitId).apply { loadAd() }
        }
    }

    /** Shows the loaded interstitial while ads are on, then runs then. */
    fun show(then: () -> Unit) {
        if (AdConfig.shouldShowAds) {
            moPubInterstitial?.takeIf { it.isReady }?.show()
            maxInterstitial?.takeIf { it.isReady }?.showAd()
        }
        then()
    }
}
