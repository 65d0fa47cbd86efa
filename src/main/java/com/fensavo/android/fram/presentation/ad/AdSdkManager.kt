/*
 * Wraps the two ad SDKs. safeDisplayInterstitial shows a HomeInterstitial and turns any exception
 * into a log line naming the activity. Each initialize runs its callback at once if the SDK
 * already reports itself initialized; otherwise it hands the callback to the SDK's initializeSdk.
 */
package com.fensavo.android.fram.presentation.ad

import android.app.Activity
import com.applovin.mediation.AppLovinSdk
import com.fensavo.android.fram.presentation.ad.interstitial.HomeInterstitial
import com.fensavo.android.fram.presentation.util.logError
import com.mopub.mobileads.MoPub

/** Starts an ad SDK once; every initialize call runs its callback once the SDK is ready. */
abstract class AdSdkManager {
    fun safeDisplayInterstitial(activity: Activity, interstitial: HomeInterstitial) {
        try {
            // The empty lambda means nothing is chained after the show.
            interstitial.show {}
        } catch (e: Exception) {
            logError("Could not show the interstitial on ${activity.localClassName}", e)
        }
    }
}

object MoPubSdkManager : AdSdkManager() {
    fun initialize(activity: Activity, callback: () -> Unit) =
        if (MoPub.isSdkInitialized) callback() else MoPub.initializeSdk(activity, callback)
}

object MaxSdkManager : AdSdkManager() {
    fun initialize(activity: Activity, callback: () -> Unit) =
        if (AppLovinSdk.isInitialized) callback() else AppLovinSdk.initializeSdk(activity, callback)
}
