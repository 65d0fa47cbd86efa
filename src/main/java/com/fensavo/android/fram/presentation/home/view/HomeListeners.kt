/*
 * Holds the home screen's callbacks, each a small class bound to the activity or dialog it acts
 * on. The remote config arrives through the two Consumers. On success, its fields are copied into
 * AdConfig, the bottom layout is shown or hidden, and the rate dialog is offered. On failure, the
 * error is logged and the rate dialog is offered with store review off. The thumb listeners close
 * the satisfaction dialog, either by storing the dislike or by leading the user to rate the app.
 */
package com.fensavo.android.fram.presentation.home.view

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.fram.data.config.logAnalyticsEvent
import com.fensavo.android.fram.domain.killerFeature.AdConfig
import com.fensavo.android.fram.domain.killerFeature.KillerFeature
import com.fensavo.android.fram.domain.rate.UserDislikeAppState
import com.fensavo.android.fram.domain.sounds.audioClipsOf
import com.fensavo.android.fram.presentation.common.clips.playClip
import com.fensavo.android.fram.presentation.premium.PremiumActivity
import com.fensavo.android.fram.presentation.util.hide
import com.fensavo.android.fram.presentation.util.logError
import com.fensavo.android.fram.presentation.util.openPlayStorePage
import com.fensavo.android.fram.presentation.util.show
import com.fensavo.android.mellenex.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import hotchemi.android.rate.AppRate
import hotchemi.android.rate.OnClickButtonListener
import io.reactivex.functions.Consumer

/** Remembers that the user dislikes the app, so the satisfaction dialog stays away. */
class ThumbDownClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stored as JSON under UserDislikeAppState.KEY, so a read with Storage.get(KEY,
        // UserDislikeAppState::class) returns it with dislike = true.
        ServiceLocator.get().storage().put(UserDislikeAppState.KEY, UserDislikeAppState(dislike = true))
        dialog.dismiss()
    }
}

class ThumbUpClickListener(
    private val dialog: Dialog,
    private val activity: Activity,
    private val appRate: AppRate,
    private val isPlayStoreReviewEnabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // true opens this package's store page directly; false shows AppRate's own rate dialog
        // instead.
        if (isPlayStoreReviewEnabled) {
            activity.openPlayStorePage(activity.packageName)
        } else {
            appRate.showRateDialog(activity)
        }
    }
}

class RemoveAdsClickListener(private val activity: Activity) : View.OnClickListener {
    /**
     * Started for a result so that the activity can react when PremiumActivity returns RESULT_OK
     * with FORCE_RELOAD_CANDIDATES.
     */
    override fun onClick(v: View?) = activity.startActivityForResult(Intent(activity, PremiumActivity::class.java), 931)
}

class KillerFeatureSuccessConsumer(private val activity: MainActivity) : Consumer<KillerFeature> {
    override fun accept(killerFeature: KillerFeature) {
        AdConfig.adMode = killerFeature.adMode
        AdConfig.appMode = killerFeature.appMode
        AdConfig.bottomLayoutVisible = killerFeature.bottomLayoutVisible
        // AdConfig keeps the flag for later reads, while this line updates the layout already on
        // screen. It is skipped if that layout is absent.
        activity.findViewById<View>(R.id.bottom_layout)?.apply { if (killerFeature.bottomLayoutVisible) show() else hide() }
        activity.showRateDialog(killerFeature.playStoreReviewEnabled)
    }
}

class KillerFeatureErrorConsumer(private val activity: MainActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        logError("Could not fetch the app config", error)
        // AdConfig is left untouched here, so its defaults or earlier values stay in force.
        activity.showRateDialog(false)
    }
}

class ScrimColorUpdateListener(private val activity: Activity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue is cast to Int, so the animator must produce colour ints, for example from
        // ValueAnimator.ofArgb; any other value type throws here.
        activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
            ?.setContentScrimColor(animation.animatedValue as Int)
    }
}

/** Plays a random clip of the noise maker on the current page. */
class ShuffleClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = activity.pagerAdapter ?: return
        // For example, if the current maker has clips [a, b, c], one is played at random and
        // counted toward the interstitial. A maker with no clips plays nothing.
        audioClipsOf(adapter.noiseMakers[adapter.currentPosition].id).randomOrNull()?.let { playClip(activity, it) }
    }
}

object RateDialogButtonListener : OnClickButtonListener {
    override fun onClickButton(which: Int) = logAnalyticsEvent("rate_dialog_button_click", which.toString())
}
