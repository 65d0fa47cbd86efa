/*
 * Serves as the base for the Robolectric app tests. reset() runs before each test to undo
 * process-wide state left by earlier tests. The helpers start screens, drain the main looper and
 * read logs. played records every data source a MediaPlayer is given, so tests can check which
 * clip played by comparing against source(rawRes).
 */
package com.fensavo.android.mellenex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.fensavo.android.fram.billing.BillingStandIn
import com.fensavo.android.fram.domain.killerFeature.*
import com.fensavo.android.fram.presentation.home.view.MainActivity
import hotchemi.android.rate.AppRate
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val played = mutableListOf<DataSource>()

    @Before
    fun reset() {
        AdConfig.adMode = AdMode.MAX
        AdConfig.appMode = AppMode.NORMAL
        AdConfig.bottomLayoutVisible = true
        BillingStandIn.resetForTest()
        MainActivity.interstitialCounter = 0
        // Clears AppRate's private static singleton by reflection, so each test builds its AppRate
        // afresh instead of reusing one from an earlier test.
        AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // Anything subscribed on the io scheduler runs synchronously in the test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ShadowMediaPlayer.setMediaInfoProvider {
            played += it
            // Each source is recorded and reported as 100 ms long with no preparation delay.
            ShadowMediaPlayer.MediaInfo(100, 0)
        }
    }

    /**
     * setup() drives the activity from create through resume; idle() then runs the tasks those
     * steps posted to the main looper.
     */
    fun launch(): MainActivity = start(MainActivity::class.java).also { idle() }

    fun <T : Activity> start(screen: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(screen, intent).setup().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Uses the same android.resource URI form that shareClip builds, with the mellenex package.
     */
    fun source(rawRes: Int) = DataSource.toDataSource("android.resource://com.fensavo.android.mellenex/$rawRes")

    fun View.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun clipList(activity: Activity) = activity.findViewById<ListView>(R.id.clip_list)
}
