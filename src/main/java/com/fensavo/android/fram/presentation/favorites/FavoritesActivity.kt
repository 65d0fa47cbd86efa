/*
 * Lists the starred clips in the shared clip-list layout, and shows clip_list_empty when none are
 * starred. Clips keep the order that appAudioClips gives, not the order in which they were
 * starred.
 */
package com.fensavo.android.fram.presentation.favorites

import android.os.Bundle
import android.widget.ListView
import com.fensavo.android.fram.domain.sounds.Favorites
import com.fensavo.android.fram.domain.sounds.appAudioClips
import com.fensavo.android.fram.presentation.base.BaseActivity
import com.fensavo.android.fram.presentation.common.clips.AudioClipAdapter
import com.fensavo.android.mellenex.R

class FavoritesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_list)
        findViewById<ListView>(R.id.clip_list).emptyView = findViewById(R.id.clip_list_empty)
        showFavorites()
    }

    private fun showFavorites() {
        val ids = Favorites.ids()
        findViewById<ListView>(R.id.clip_list).adapter =
            AudioClipAdapter(this, appAudioClips().filter { it.id in ids }) { showFavorites() }
    }
}
