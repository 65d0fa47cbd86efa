/*
 * Provides small view, logging and navigation helpers shared by the screens. logError writes to
 * the Fram tag, which ConfigAdsTest reads back to check failures.
 */
package com.fensavo.android.fram.presentation.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun logError(message: String, e: Throwable) {
    Log.e("Fram", message, e)
}

/** Opens the app's page in the store app, or on the web when no store app is there. */
fun Activity.openPlayStorePage(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

object ActivityResultHandler {
    fun handle(activity: Activity, requestCode: Int) {
        // Only logs the activity's local class name and the request code; no result is acted on.
        Log.i("ActivityResultHandler", "${activity.localClassName}: no handler for request code $requestCode")
    }
}
