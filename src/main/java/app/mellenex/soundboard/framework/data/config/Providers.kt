/*
 * Declares the interfaces that the app's configuration objects implement. MellenexAppApplication
 * holds one of each, and framework code reads clips, noise makers, legal URLs and the remove-ads
 * product id through them.
 */
package app.mellenex.soundboard.framework.data.config

import app.mellenex.soundboard.framework.domain.sounds.model.AudioClip
import com.fensavo.android.fram.domain.fetchCandidate.model.NoiseMaker

interface StringArrayProvider {
    val strings: Array<String>
}

interface LegalUrls {
    val privacyUrl: String
    val termsUrl: String
}

interface NoiseMakers {
    val noiseMakers: List<NoiseMaker>
}

interface ProductIdProvider {
    val removeAdsProductId: String
}

interface AudioClipProvider {
    val audioClips: List<AudioClip>
}
