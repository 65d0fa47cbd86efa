/*
 * Robolectric tests of the soundboard's home, favorites and search screens. Each test starts an
 * activity through AppTest helpers and drives its views with clicks, long presses or typed text.
 * It then checks list contents, played sources, started intents and log lines. Every expected list
 * comes from SuggestAudioClipProvider.audioClips, so row indexes and orders are read against that
 * one list.
 */
package com.fensavo.android.mellenex

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.*
import android.widget.*
import androidx.appcompat.widget.Toolbar
import app.mellenex.config.SuggestAudioClipProvider
import com.fensavo.android.fram.presentation.favorites.FavoritesActivity
import com.fensavo.android.fram.presentation.home.view.MainActivity
import com.fensavo.android.fram.presentation.search.SearchActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class HomeTest : AppTest() {
    private val clips = SuggestAudioClipProvider.audioClips

    /**
     * Reads every adapter item rather than the laid-out rows, so items beyond the screen count
     * too; an empty adapter gives an empty list.
     */
    private fun texts(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    @Test
    fun homeShowsTheNoiseMakerAndItsClips() {
        val main = launch()
        // Advances the main looper's clock by one second, so main-thread tasks posted with a delay
        // of up to a second run first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cover = main.findViewById<ImageView>(R.id.cover_image)
        // Polls up to 100 times, 50 ms apart, about five seconds in all, because the cover may be
        // set later; once a drawable is there the loop stops sleeping.
        repeat(100) { if (cover.drawable == null) Thread.sleep(50).also { idle() } }
        assertEquals("Mellenex", main.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(clips, texts(clipList(main)))
        assertEquals(View.GONE, main.findViewById<View>(R.id.home_tabs_tab_layout).visibility)
        assertEquals(0, (main.findViewById<Toolbar>(R.id.toolbar).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        val scrim = main.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).contentScrim
        // Masking with 0xFFFFFF drops the alpha byte, so only RGB is compared and a translucent
        // scrim of the theme color still passes.
        assertEquals(main.getColor(R.color.mellenex_color) and 0xFFFFFF, (scrim as ColorDrawable).color and 0xFFFFFF)
        assertNotNull(cover.drawable)
        assertTrue("noise_maker_selected: Mellenex" in logs("Analytics"))
    }

    @Test
    fun tappingAClipPlaysItAndCountsThePlay() {
        val main = launch()
        clipList(main).getChildAt(1).performClick()
        assertEquals(listOf(source(clips[1].rawRes)), played)
        assertEquals(1, MainActivity.interstitialCounter)
    }

    @Test
    fun shufflePlaysAClipOfTheCurrentNoiseMaker() {
        val main = launch()
        main.click(R.id.home_shuffle_fab)
        // The pick is random, so the test checks only that exactly one clip played and that it
        // belongs to this list.
        assertTrue(played.single() in clips.map { source(it.rawRes) })
    }

    @Test
    fun longPressSharesTheClipAndSurvivesWhenNothingTakesIt() {
        val main = launch()
        clipList(main).getChildAt(0).performLongClick()
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("audio/*", send.type)
        assertEquals(Uri.parse("android.resource://com.fensavo.android.mellenex/${clips[0].rawRes}"), send.getParcelableExtra(Intent.EXTRA_STREAM))
        // From here Robolectric throws ActivityNotFoundException for intents that nothing
        // resolves, so the second long press must take the error path.
        shadowOf(main.application).checkActivities(true)
        clipList(main).getChildAt(0).performLongClick()
        assertTrue("Error attempting to share a clip" in logs("Fram"))
    }

    @Test
    fun starredClipsAreListedInFavoritesUntilUnstarred() {
        val main = launch()
        // Rows are starred in reverse, 3 then 2, yet favorites are expected in list order.
        clipList(main).getChildAt(3).click(R.id.clip_favorite)
        clipList(main).getChildAt(2).click(R.id.clip_favorite)
        idle()
        val star = clipList(main).getChildAt(2).findViewById<TextView>(R.id.clip_favorite)
        assertEquals(main.getColor(R.color.favorite_on), star.currentTextColor)
        val favorites = start(FavoritesActivity::class.java)
        assertEquals(listOf(clips[2], clips[3]), texts(clipList(favorites)))
        // The first click removes clips[2] and the list shifts up, so the second click unstars
        // clips[3].
        clipList(favorites).getChildAt(0).click(R.id.clip_favorite)
        idle()
        clipList(favorites).getChildAt(0).click(R.id.clip_favorite)
        assertEquals(0, clipList(favorites).adapter.count)
        assertEquals(View.VISIBLE, favorites.findViewById<View>(R.id.clip_list_empty).visibility)
    }

    @Test
    fun searchListsClipsContainingTheQueryIgnoringCase() {
        val search = start(SearchActivity::class.java)
        search.findViewById<EditText>(R.id.search_query).setText("BEBEL")
        assertEquals(2, clipList(search).adapter.count)
        // A blank query is expected to list every clip, not none.
        search.findViewById<EditText>(R.id.search_query).setText("  ")
        assertEquals(clips, texts(clipList(search)))
    }
}
