/*
 * Adds an AppLovin MAX banner to a layout at runtime, taking the ad unit id from a string
 * resource. If the container is missing, the method returns before any ad view is made. The view
 * is attached to the container before loadAd is called.
 */
package app.mellenex.soundboard.framework.presentation.ads

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAdView

object MaxBannerLoader {
    /** Puts a MAX banner for the unit id in adUnitRes into the container and loads it. */
    fun loadBanner(adUnitRes: Int, containerId: Int, activity: Activity) {
        val container = activity.findViewById<ViewGroup>(containerId) ?: return
        val banner = MaxAdView(activity.getString(adUnitRes), activity)
        container.addView(banner)
        banner.loadAd()
    }
}
