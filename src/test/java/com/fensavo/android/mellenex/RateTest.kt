/*
 * Robolectric tests of the rate prompt. The dialog is expected only on the third launch. A thumb
 * down stores a dislike in ServiceLocator's storage, and later launches then show no new dialog. A
 * thumb up hands over to AppRate's dialog or opens the store page.
 */
package com.fensavo.android.mellenex

import android.content.DialogInterface
import android.view.View
import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.fram.domain.rate.UserDislikeAppState
import com.fensavo.android.fram.presentation.home.view.ThumbUpClickListener
import hotchemi.android.rate.AppRate
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

class RateTest : AppTest() {
    @Test
    fun dialogShowsOnTheThirdLaunchAndThumbDownKeepsItAway() {
        repeat(2) {
            launch()
            // getLatestDialog stays null until some dialog has been shown, so the first two
            // launches must show none.
            assertNull(ShadowDialog.getLatestDialog())
        }
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.thumb_down_button).performClick()
        assertFalse(dialog.isShowing)
        val state = ServiceLocator.get().storage().get(UserDislikeAppState.KEY, UserDislikeAppState::class)
        assertEquals(UserDislikeAppState(dislike = true), state)
        launch()
        // The same instance means the fourth launch showed no newer dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun thumbUpShowsAppRatesDialogOrTheStorePage() {
        repeat(2) { launch() }
        val main = launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.thumb_up_button).performClick()
        assertFalse(dialog.isShowing)
        val rateDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(rateDialog.isShowing)
        rateDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertTrue("rate_dialog_button_click: ${DialogInterface.BUTTON_NEUTRAL}" in logs("Analytics"))
        // Built by hand with true as its last argument; the expected outcome is the market page
        // rather than another dialog.
        ThumbUpClickListener(dialog, main, AppRate.with(main), true).onClick(null)
        assertEquals("market://details?id=com.fensavo.android.mellenex", shadowOf(main).nextStartedActivity.dataString)
    }
}
