// Stand-in for the MoPub ads SDK, which is not served here: it shows no ad, it only logs what it
// is asked to do. Called members only.
package com.mopub.mobileads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout

object MoPub {
    var isSdkInitialized = false
        private set

    fun initializeSdk(context: Context, listener: () -> Unit) {
        Log.i("MoPub", "initializeSdk")
        isSdkInitialized = true
        listener()
    }
}

class MoPubView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String? = null

    fun loadAd() = Log.i("MoPubView", "loadAd $adUnitId")
}

class MoPubInterstitial(private val adUnitId: String) {
    var isReady = false
        private set

    fun load() {
        Log.i("MoPubInterstitial", "load $adUnitId")
        // Ready at once here; the real MoPubInterstitial is ready only after an ad loads.
        isReady = true
    }

    fun show() = Log.i("MoPubInterstitial", "show $adUnitId")
}
