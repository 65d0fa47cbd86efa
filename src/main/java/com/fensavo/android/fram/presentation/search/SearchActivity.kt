/*
 * Searches clip texts as the user types, using the shared clip-list layout. Before any typing, the
 * list holds every clip. Every text change replaces the adapter with a freshly filtered
 * AudioClipAdapter rather than filtering in place, so the list always matches the current query.
 */
package com.fensavo.android.fram.presentation.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ListView
import com.fensavo.android.fram.domain.sounds.appAudioClips
import com.fensavo.android.fram.presentation.base.BaseActivity
import com.fensavo.android.fram.presentation.common.clips.AudioClipAdapter
import com.fensavo.android.fram.presentation.util.show
import com.fensavo.android.mellenex.R

/** Lists the clips whose text contains the query, ignoring case; a blank query lists them all. */
class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_list)
        val list = findViewById<ListView>(R.id.clip_list)
        list.adapter = AudioClipAdapter(this, appAudioClips())
        findViewById<EditText>(R.id.search_query).apply {
            // The search field is made visible here; FavoritesActivity uses the same layout
            // without this call.
            show()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(query: Editable) {
                    list.adapter = AudioClipAdapter(this@SearchActivity, appAudioClips().filter {
                        // For example, the query "DOG" matches "Hot dog", and a query of only
                        // spaces counts as blank and lists every clip.
                        query.isBlank() || it.text.contains(query, ignoreCase = true)
                    })
                }

                // Only afterTextChanged does anything; the other TextWatcher callbacks are
                // required but empty.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }
}
