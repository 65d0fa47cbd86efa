/*
 * Binds clips to list rows and holds the play and share actions that other screens reuse. getView
 * fills a recycled row when given one, so each time it resets the text, the star colour and every
 * listener for the current clip. playClip counts each play in MainActivity.interstitialCounter,
 * and it asks for an interstitial only inside MainActivity.
 */
package com.fensavo.android.fram.presentation.common.clips

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.mellenex.soundboard.framework.domain.sounds.model.AudioClip
import com.fensavo.android.fram.domain.sounds.Favorites
import com.fensavo.android.fram.presentation.home.view.MainActivity
import com.fensavo.android.fram.presentation.util.logError
import com.fensavo.android.mellenex.R

/** One row a clip: a tap plays it, a long press shares it, the star marks it as a favourite. */
class AudioClipAdapter(
    private val activity: Activity,
    clips: List<AudioClip>,
    private val onFavoriteToggled: () -> Unit = {}
) : ArrayAdapter<AudioClip>(activity, R.layout.item_audio_clip, clips) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val clip = getItem(position)!!
        val row = convertView ?: activity.layoutInflater.inflate(R.layout.item_audio_clip, parent, false)
        row.findViewById<TextView>(R.id.clip_text).text = clip.text
        row.setOnClickListener { playClip(activity, clip) }
        row.setOnLongClickListener {
            shareClip(activity, clip)
            true
        }
        val star = row.findViewById<TextView>(R.id.clip_favorite)
        // Read from storage on every bind, so a star toggled on another screen shows once the row
        // is rebound.
        val color = if (clip.id in Favorites.ids()) R.color.favorite_on else R.color.favorite_off
        star.setTextColor(ContextCompat.getColor(activity, color))
        star.setOnClickListener {
            Favorites.toggle(clip.id)
            // Rebinding redraws the stars. The owner's callback runs afterwards; FavoritesActivity
            // uses it to rebuild its list.
            notifyDataSetChanged()
            onFavoriteToggled()
        }
        return row
    }
}

/** Plays the clip and counts the play toward the home interstitial. */
fun playClip(activity: Activity, clip: AudioClip) {
    // create returns null if the sound cannot be prepared; playback is then skipped, but the play
    // is still counted below. Releasing on completion frees the player, since no reference to it
    // is kept.
    MediaPlayer.create(activity, clip.rawRes)?.apply {
        setOnCompletionListener { it.release() }
        start()
    }
    MainActivity.interstitialCounter++
    (activity as? MainActivity)?.showInterstitialIfDue()
}

fun shareClip(activity: Activity, clip: AudioClip) {
    val uri = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${activity.packageName}/${clip.rawRes}")
    val send = Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
    try {
        activity.startActivity(Intent.createChooser(send, null))
    } catch (e: Exception) {
        logError("Error attempting to share a clip", e)
    }
}
