/*
 * Declares CandidateLoader, an empty class with no members or behaviour.
 */
package com.fensavo.android.fram.domain.fetchCandidate

class CandidateLoader
