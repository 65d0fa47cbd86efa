/*
 * Holds one clip. noiseMakerId ties it to a NoiseMaker, and rawRes is its raw sound resource.
 */
package app.mellenex.soundboard.framework.domain.sounds.model

data class AudioClip(val id: String, val noiseMakerId: String, val text: String, val rawRes: Int)
