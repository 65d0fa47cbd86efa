/*
 * Holds one noise maker. Its id matches AudioClip.noiseMakerId, and its sku is what FixedSkuFilter
 * checks.
 */
package com.fensavo.android.fram.domain.fetchCandidate.model

data class NoiseMaker(
    val id: String,
    val name: String,
    val fullName: String,
    val sku: String,
    val imageRes: Int,
    val colorRes: Int
)
