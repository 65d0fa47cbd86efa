/*
 * Exposes this app's single NoiseMaker, with its cover drawable and color resource, through the
 * NoiseMakers contract.
 */
package app.mellenex.config

import app.mellenex.soundboard.framework.data.config.NoiseMakers
import com.fensavo.android.mellenex.R
import com.fensavo.android.fram.domain.fetchCandidate.model.NoiseMaker

object NoiseMakerProvider : NoiseMakers {
    /**
     * A new one-element list is built on each read; its first string matches the second argument
     * of every clip in SuggestAudioClipProvider.
     */
    override val noiseMakers: List<NoiseMaker>
        get() = listOf(
            NoiseMaker(
                "4046092e-17da-49ed-8bf3-947db639bfc2",
                "Mellenex",
                "Mellenex Carrara",
                "fram.noisemaker.free",
                R.drawable.cover,
                R.color.mellenex_color
            )
        )
}
