/*
 * Screen on BaseActivity that inflates its layout and picks one of three banner paths from
 * AdConfig: hidden, MoPub, or MAX. It then sets up the toolbar with an up arrow and attaches
 * SuggestAudioClickListener to the button. All setup happens once in onCreate, and up navigation
 * is routed to the back action.
 */
package com.fensavo.android.fram.presentation.suggestAudio

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import app.mellenex.soundboard.framework.presentation.ads.MaxBannerLoader
import app.mellenex.soundboard.framework.presentation.listeners.SuggestAudioClickListener
import com.fensavo.android.mellenex.R
import com.fensavo.android.fram.domain.killerFeature.AdConfig
import com.fensavo.android.fram.domain.killerFeature.AdMode
import com.fensavo.android.fram.presentation.base.BaseActivity
import com.fensavo.android.fram.presentation.util.hide
import com.mopub.mobileads.MoPubView

class SuggestAudioActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before every findViewById below, since they look up views in this layout;
        // their safe calls skip a missing view instead of crashing.
        setContentView(R.layout.activity_suggest_audio)

        if (!AdConfig.shouldShowAds) {
            // No ads: hide the banner
            val adView = findViewById<MoPubView>(R.id.suggest_audio_banner)
            adView?.hide()
        } else {
            // With ads on, MOPUB mode gives the MoPub view the ad_premium_banner unit id before
            // loading it; any other mode uses MAX.
            if (AdConfig.adMode == AdMode.MOPUB) {
                val adView = findViewById<MoPubView>(R.id.suggest_audio_banner)
                adView?.adUnitId = getString(R.string.ad_premium_banner)
                adView?.loadAd()
            } else {
                // Other ad mode: hide the MoPub banner and load the MAX banner instead
                val adView = findViewById<MoPubView>(R.id.suggest_audio_banner)
                adView?.hide()
                MaxBannerLoader.loadBanner(
                    R.string.max_ad_suggest_audio_banner,
                    R.id.suggest_audio_banner_layout,
                    this
                )
            }
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        setTitle(R.string.suggest_audio_title)
        // The title is set both on the activity and directly on the toolbar view.
        findViewById<Toolbar>(R.id.toolbar)?.setTitle(R.string.suggest_audio_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<AppCompatButton>(R.id.suggest_audio_button)?.setOnClickListener(
            SuggestAudioClickListener(this)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled above arrives as android.R.id.home and behaves like back; the
        // superclass still supplies the return value.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
