/*
 * Serves as the Application that ServiceLocator.get() returns once onCreate has run, and exposes
 * the app's configuration objects as interface-typed properties. Framework code casts
 * ServiceLocator.get() to this class to read them. AdConfig and PremiumActivity use
 * productIdProvider, AudioClips uses audioClipProvider, and AboutActivity uses legalUrls. Those
 * casts throw ClassCastException if the running Application is not this class. Assigning another
 * object that implements the same interface changes the data without touching callers.
 */
package com.fensavo.android.mellenex

import app.mellenex.config.AppConfigProvider
import app.mellenex.config.EmptyStringArrayProvider
import app.mellenex.config.LegalUrlProvider
import app.mellenex.config.NoiseMakerProvider
import app.mellenex.config.RemoveAdsProductProvider
import app.mellenex.config.SuggestAudioClipProvider
import app.mellenex.soundboard.framework.data.config.AudioClipProvider
import app.mellenex.soundboard.framework.data.config.LegalUrls
import app.mellenex.soundboard.framework.data.config.NoiseMakers
import app.mellenex.soundboard.framework.data.config.ProductIdProvider
import app.mellenex.soundboard.framework.data.config.StringArrayProvider
import com.fensavo.android.fram.ServiceLocator
import com.fensavo.android.fram.data.config.KillerFeatureUrlProvider

/**
 * The app's providers, under the names the framework reads them by.
 */
class MellenexAppApplication : ServiceLocator() {
    val killerFeatureUrlProvider: KillerFeatureUrlProvider = AppConfigProvider
    val noiseMakerProvider: NoiseMakers = NoiseMakerProvider
    val audioClipProvider: AudioClipProvider = SuggestAudioClipProvider
    val legalUrls: LegalUrls = LegalUrlProvider
    val productIdProvider: ProductIdProvider = RemoveAdsProductProvider
    val stringArrayProvider: StringArrayProvider = EmptyStringArrayProvider
}
