/*
 * Handles a tap on the suggest-audio control by composing an email with ACTION_SENDTO. On a device
 * with no app for mailto:, startActivity throws; the error is logged and the tap does nothing
 * else.
 */
package app.mellenex.soundboard.framework.presentation.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fensavo.android.fram.presentation.util.logError
import com.fensavo.android.mellenex.R

/** Opens the user's mail app with a suggestion addressed to suggest_audio_email. */
class SuggestAudioClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps. The subject fills
        // app_name into the suggest_audio_subject format string.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.suggest_audio_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.suggest_audio_subject, activity.getString(R.string.app_name)))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            logError("No mail app to suggest audio", e)
        }
    }
}
