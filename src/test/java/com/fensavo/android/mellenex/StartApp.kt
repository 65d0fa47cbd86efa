/*
 * Runs as a JUnit test, so it uses the test runner and prints the toolbar title and then each
 * clip's text.
 */
package com.fensavo.android.mellenex

import androidx.appcompat.widget.Toolbar
import org.junit.Test

/** The README's start command: launches the app's home screen and prints what it shows. */
class StartApp : AppTest() {
    @Test
    fun start() {
        val main = launch()
        println(main.findViewById<Toolbar>(R.id.toolbar).title)
        val clips = clipList(main).adapter
        for (i in 0 until clips.count) println((clips.getItem(i) as app.mellenex.soundboard.framework.domain.sounds.model.AudioClip).text)
    }
}
