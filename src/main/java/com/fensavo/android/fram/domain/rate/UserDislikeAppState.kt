/*
 * Holds a dislike flag that ThumbDownClickListener writes under KEY through ServiceLocator's
 * storage.
 */
package com.fensavo.android.fram.domain.rate

data class UserDislikeAppState(val dislike: Boolean) {
    companion object {
        /** The storage key that the state is kept under. */
        const val KEY = "1cda4d73-4cbe-41a4-adc0-b63c89562e51"
    }
}
