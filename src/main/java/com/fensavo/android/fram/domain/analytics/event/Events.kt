/*
 * Defines named analytics events. Each subclass fixes the event name, and NoiseMakerSelectedEvent
 * also passes the noise maker as the value. track() forwards both to logAnalyticsEvent, so
 * NoiseMakerSelectedEvent("x").track() logs "noise_maker_selected: x" under the Analytics tag.
 */
package com.fensavo.android.fram.domain.analytics.event

import com.fensavo.android.fram.data.config.logAnalyticsEvent

open class AnalyticsEvent(private val name: String, private val value: String? = null) {
    fun track() = logAnalyticsEvent(name, value)
}

class NoiseMakerSelectedEvent(noiseMaker: String) : AnalyticsEvent("noise_maker_selected", noiseMaker)
class AboutMenuClickEvent : AnalyticsEvent("about_menu_click")
class FavoritesMenuClickEvent : AnalyticsEvent("favorites_menu_click")
class HowToShareMenuClickEvent : AnalyticsEvent("how_to_share_menu_click")
class PremiumMenuClickEvent : AnalyticsEvent("premium_menu_click")
class RateMenuClickEvent : AnalyticsEvent("rate_menu_click")
class ShareAppMenuClickEvent : AnalyticsEvent("share_app_menu_click")
class SuggestAudioMenuClickEvent : AnalyticsEvent("suggest_audio_menu_click")
