/*
 * Reads clips and favourites from app-wide services. appAudioClips casts ServiceLocator.get() to
 * MellenexAppApplication, and audioClipsOf filters that list by noise maker, returning an empty
 * list for an unknown id. Favorites stores the starred ids as a JSON string array.
 */
package com.fensavo.android.fram.domain.sounds

import app.mellenex.soundboard.framework.domain.sounds.model.AudioClip
import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.mellenex.MellenexAppApplication

/** The app's clips, in the order its AudioClipProvider gives them. */
fun appAudioClips(): List<AudioClip> = (ServiceLocator.get() as MellenexAppApplication).audioClipProvider.audioClips

fun audioClipsOf(noiseMakerId: String) = appAudioClips().filter { it.noiseMakerId == noiseMakerId }

/** The ids of the clips the user starred, kept in ServiceLocator's storage. */
object Favorites {
    private const val KEY = "favorite_audio_clip_ids"

    @Suppress("UNCHECKED_CAST")
    fun ids(): Set<String> =
        (ServiceLocator.get().storage().get(KEY, Array<String>::class) as Array<String>?)?.toSet().orEmpty()

    fun toggle(clipId: String) {
        val ids = ids()
        // Does a read-modify-write. With stored ids {a, b}, toggle("b") stores [a] and toggle("c")
        // stores [a, b, c], which is the array form that ids() reads back.
        ServiceLocator.get().storage().put(KEY, (if (clipId in ids) ids - clipId else ids + clipId).toTypedArray())
    }
}
