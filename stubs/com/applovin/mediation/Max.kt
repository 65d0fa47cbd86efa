// Stand-in for the AppLovin MAX ads SDK, which is not served here: it shows no ad, it only logs
// what it is asked to do. Called members only.
package com.applovin.mediation

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

object AppLovinSdk {
    var isInitialized = false
        private set

    fun initializeSdk(context: Context, listener: () -> Unit) {
        Log.i("AppLovinSdk", "initializeSdk")
        isInitialized = true
        listener()
    }
}

class MaxAdView(val adUnitId: String, context: Context) : FrameLayout(context) {
    fun loadAd() = Log.i("MaxAdView", "loadAd $adUnitId")
}

class MaxInterstitialAd(private val adUnitId: String) {
    var isReady = false
        private set

    fun loadAd() {
        Log.i("MaxInterstitialAd", "loadAd $adUnitId")
        // Ready at once here; the real SDK is ready only after an ad arrives.
        isReady = true
    }

    fun showAd() = Log.i("MaxInterstitialAd", "showAd $adUnitId")
}
