/*
 * Robolectric tests of the toolbar menu and the screens it opens. Each test reads the intent a
 * click started from the activity's shadow. Where the code has a fallback, the test turns on
 * checkActivities(true) so that unresolved intents throw and the fallback runs. The purchase tests
 * start PremiumActivity with the intent MainActivity requested. In the owned case they feed its
 * result back, and BillingStandIn and FixedSkuFilter share the granted product.
 */
package com.fensavo.android.mellenex

import android.app.Activity
import android.content.Intent
import android.content.pm.*
import android.net.Uri
import android.view.*
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.mellenex.config.*
import com.fensavo.android.fram.billing.BillingStandIn
import com.fensavo.android.fram.domain.fetchCandidate.FixedSkuFilter
import com.fensavo.android.fram.domain.killerFeature.AdConfig
import com.fensavo.android.fram.presentation.about.AboutActivity
import com.fensavo.android.fram.presentation.favorites.FavoritesActivity
import com.fensavo.android.fram.presentation.howToShare.HowToShareActivity
import com.fensavo.android.fram.presentation.premium.PremiumActivity
import com.fensavo.android.fram.presentation.search.SearchActivity
import com.fensavo.android.fram.presentation.suggestAudio.SuggestAudioActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuTest : AppTest() {
    /**
     * Removes and returns the next intent the shadow recorded, or null when none is left, so each
     * read consumes one.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun menuItemsOpenTheirScreens() {
        val main = launch()
        mapOf(
            R.id.home_menu_favorites to FavoritesActivity::class.java,
            R.id.home_menu_about to AboutActivity::class.java,
            R.id.home_menu_share to HowToShareActivity::class.java,
            R.id.home_menu_suggest_audio to SuggestAudioActivity::class.java,
            R.id.home_menu_search to SearchActivity::class.java
        ).forEach { (item, screen) ->
            shadowOf(main).clickMenuItem(item)
            // Read right after each click, so each menu item is matched only to its own intent.
            assertEquals(screen.name, next(main).component!!.className)
        }
        // The content frame's first child is the layout root, expected here to be a single
        // TextView.
        val howToShare = start(HowToShareActivity::class.java).findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue((howToShare as TextView).text.contains("press and hold"))
    }

    @Test
    fun aboutShowsNameAndVersionAndOpensTheLegalPages() {
        val about = start(AboutActivity::class.java)
        assertEquals("Mellenex 1.2", about.findViewById<TextView>(R.id.about_text).text.toString())
        about.click(R.id.about_privacy_button)
        assertEquals(Uri.parse(LegalUrlProvider.privacyUrl), next(about).data)
        about.click(R.id.about_terms_button)
        assertEquals(Uri.parse(LegalUrlProvider.termsUrl), next(about).data)
    }

    @Test
    fun suggestAudioMailsTheSuggestionAndStaysWithoutAMailApp() {
        val screen = start(SuggestAudioActivity::class.java)
        assertEquals("Suggest audio", screen.findViewById<Toolbar>(R.id.toolbar).title)
        screen.click(R.id.suggest_audio_button)
        val mail = next(screen)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:suggestions@mellenex.example", mail.dataString)
        assertEquals("Audio suggestion for Mellenex", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // From here unresolved intents throw, so the second click must take the no-mail-app branch
        // and leave the screen open.
        shadowOf(screen.application).checkActivities(true)
        screen.click(R.id.suggest_audio_button)
        assertTrue("No mail app to suggest audio" in logs("Fram"))
        assertFalse(screen.isFinishing)
        // android.R.id.home is the toolbar's up button.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rateOpensTheStoreAppOrElseTheStoreWebPage() {
        val main = launch()
        shadowOf(main).clickMenuItem(R.id.home_menu_rate)
        assertEquals("market://details?id=com.fensavo.android.mellenex", next(main).dataString)
        // With checks on, the market intent fails because no app handles it, and only the web URL
        // is registered, so the second click falls back to the web page.
        shadowOf(main.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fensavo.android.mellenex"))
        shadowOf(main.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo() })
        shadowOf(main).clickMenuItem(R.id.home_menu_rate)
        assertEquals(web.dataString, next(main).dataString)
    }

    @Test
    fun shareAppSendsTheShareText() {
        val main = launch()
        shadowOf(main).clickMenuItem(R.id.home_menu_share_app)
        assertEquals(main.getString(R.string.share_string), next(main).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun unpaidPurchaseSaysSoAndStaysOpen() {
        val main = launch()
        assertEquals(View.GONE, main.findViewById<View>(R.id.home_more_sounds_button).visibility)
        main.click(R.id.home_remove_ads_button)
        val request = shadowOf(main).nextStartedActivityForResult
        // Both entry points, this button and the menu item in the next test, are expected to use
        // request code 931.
        assertEquals(931, request.requestCode)
        // Robolectric records startActivityForResult without launching anything, so the test
        // starts PremiumActivity itself with the requested intent.
        val premium = start(PremiumActivity::class.java, request.intent)
        premium.click(R.id.premium_buy_button)
        assertEquals("The purchase did not go through.", premium.findViewById<TextView>(R.id.premium_status).text)
        assertFalse(premium.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).resultCode)
        assertTrue(AdConfig.shouldShowAds)
    }

    @Test
    fun ownedPurchaseReloadsTheTabsAndRemovesAds() {
        val main = launch()
        shadowOf(main).clickMenuItem(R.id.home_menu_premium)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(931, request.requestCode)
        // A copy of the first noise maker carrying the remove-ads SKU, which the filter rejects
        // until BillingStandIn owns it.
        val paid = main.pagerAdapter!!.noiseMakers[0].copy(sku = RemoveAdsProductProvider.removeAdsProductId)
        assertFalse(FixedSkuFilter.instance.test(paid))
        BillingStandIn.grantForTest(paid.sku)
        assertTrue(FixedSkuFilter.instance.test(paid))
        val premium = start(PremiumActivity::class.java, request.intent)
        premium.click(R.id.premium_buy_button)
        assertTrue(premium.isFinishing)
        // Held to show that handling the result builds a new adapter.
        val tabs = main.pagerAdapter
        // Hands PremiumActivity's result to MainActivity as the answer to that request;
        // Robolectric matches it by the request intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(premium).resultCode, shadowOf(premium).resultIntent)
        assertNotSame(tabs, main.pagerAdapter)
        assertFalse(AdConfig.shouldShowAds)
    }
}
