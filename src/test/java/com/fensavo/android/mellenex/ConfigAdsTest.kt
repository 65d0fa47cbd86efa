/*
 * Checks how the remote config drives ads and layout. The tests cover fetching and parsing the
 * JSON from a local HTTP server, applying a config or a failed fetch, ALT mode's locked app bar,
 * the interstitial schedule against MainActivity.interstitialCounter, and which banner
 * SuggestAudioActivity builds for each AdMode. Each test relies on AppTest.reset() for fresh
 * AdConfig, billing and counter state.
 */
package com.fensavo.android.mellenex

import android.view.*
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.mellenex.config.RemoveAdsProductProvider
import com.applovin.mediation.MaxAdView
import com.fensavo.android.fram.billing.BillingStandIn
import com.fensavo.android.fram.data.killerFeature.KillerFeatureApi
import com.fensavo.android.fram.domain.killerFeature.*
import com.fensavo.android.fram.presentation.home.view.*
import com.fensavo.android.fram.presentation.suggestAudio.SuggestAudioActivity
import com.fensavo.android.fram.presentation.util.BlockableAppBarLayoutBehavior
import com.google.android.material.appbar.AppBarLayout
import com.mopub.mobileads.MoPubView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import java.net.InetSocketAddress

class ConfigAdsTest : AppTest() {
    @Test
    fun fetchesTheConfigJsonOverHttp() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.json") {
            // Every field has a non-default value, so the assertion proves each one was parsed
            // rather than defaulted.
            val body = """{"adMode":"MOPUB","appMode":"ALT","bottomLayoutVisible":false,"playStoreReviewEnabled":true}""".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/app.json"
            // blockingGet subscribes and runs the fetch on this thread, since fetchKillerFeature
            // adds no scheduler.
            assertEquals(KillerFeature(AdMode.MOPUB, AppMode.ALT, false, true), KillerFeatureApi.getInstance().fetchKillerFeature(url).blockingGet())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun configSuccessSetsAdConfigAndTheBottomLayout() {
        val main = launch()
        // Cleared first, so the assertion below proves that this accept call offered the rate
        // dialog, not the launch.
        main.rateChecked.set(false)
        KillerFeatureSuccessConsumer(main).accept(KillerFeature(AdMode.MOPUB, AppMode.ALT, false, true))
        assertEquals(AdMode.MOPUB, AdConfig.adMode)
        assertEquals(AppMode.ALT, AdConfig.appMode)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom_layout).visibility)
        assertTrue(main.rateChecked.get())
    }

    @Test
    fun unreachableConfigIsLoggedAndLeavesAdConfig() {
        // Set before launch. The launch's fetch fails here, so the value must survive the error
        // path untouched.
        AdConfig.adMode = AdMode.MOPUB
        val main = launch()
        assertTrue("Could not fetch the app config" in logs("Fram"))
        assertEquals(AdMode.MOPUB, AdConfig.adMode)
        assertTrue(main.rateChecked.get())
    }

    @Test
    fun altModeCollapsesTheAppBarAndBlocksItsScrolling() {
        AdConfig.appMode = AppMode.ALT
        val main = launch()
        val bar = main.findViewById<AppBarLayout>(R.id.fram_app_bar_layout)
        val behavior = (bar.layoutParams as CoordinatorLayout.LayoutParams).behavior as BlockableAppBarLayoutBehavior
        // An offset of minus the total scroll range means the bar is fully collapsed.
        assertEquals(-bar.totalScrollRange, behavior.topAndBottomOffset)
        val list = clipList(main)
        // The clip list acts as both child and target of a vertical nested scroll, which the
        // behaviour must refuse.
        assertFalse(behavior.onStartNestedScroll(bar.parent as CoordinatorLayout, bar, list, list, ViewCompat.SCROLL_AXIS_VERTICAL, 0))
    }

    @Test
    fun interstitialShowsAtDuePlayCountsOnly() {
        AdConfig.adMode = AdMode.MOPUB
        val main = launch()
        val shown = { logs("MoPubInterstitial").count { it.startsWith("show") } }
        // Taken as a baseline, since the launch itself may already show an interstitial.
        val atLaunch = shown()
        // The click below raises the counter to 5 and must show exactly one more interstitial; the
        // next click, at 6, must show none.
        MainActivity.interstitialCounter = 4
        clipList(main).getChildAt(0).performClick()
        assertEquals(atLaunch + 1, shown())
        clipList(main).getChildAt(0).performClick()
        assertEquals(atLaunch + 1, shown())
        // With remove-ads owned, shouldShowAds is false, so the play that takes the counter to 10
        // shows nothing.
        BillingStandIn.grantForTest(RemoveAdsProductProvider.removeAdsProductId)
        MainActivity.interstitialCounter = 9
        clipList(main).getChildAt(0).performClick()
        assertEquals(atLaunch + 1, shown())
    }

    @Test
    fun suggestAudioBannerFollowsTheAdMode() {
        AdConfig.adMode = AdMode.MOPUB
        var screen = start(SuggestAudioActivity::class.java)
        // In MOPUB mode, the layout's MoPubView carries the unit id and is loaded.
        assertEquals("mellenex-premium-banner", screen.findViewById<MoPubView>(R.id.suggest_audio_banner).adUnitId)
        assertTrue("loadAd mellenex-premium-banner" in logs("MoPubView"))
        AdConfig.adMode = AdMode.MAX
        screen = start(SuggestAudioActivity::class.java)
        // In MAX mode, the MoPubView is hidden and a MaxAdView is added as the layout's first
        // child and loaded, as MaxBannerLoader does.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.suggest_audio_banner).visibility)
        val banner = screen.findViewById<ViewGroup>(R.id.suggest_audio_banner_layout).getChildAt(0) as MaxAdView
        assertTrue("loadAd ${banner.adUnitId}" in logs("MaxAdView"))
        BillingStandIn.grantForTest(RemoveAdsProductProvider.removeAdsProductId)
        screen = start(SuggestAudioActivity::class.java)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.suggest_audio_banner).visibility)
        // With ads removed, neither banner is used and the layout gets no child.
        assertEquals(0, screen.findViewById<ViewGroup>(R.id.suggest_audio_banner_layout).childCount)
    }
}
