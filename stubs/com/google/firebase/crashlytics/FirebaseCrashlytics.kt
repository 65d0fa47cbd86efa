// Stand-in for the Crashlytics crash reporter, which is not served here: it writes to the log.
package com.google.firebase.crashlytics

import android.util.Log

object FirebaseCrashlytics {
    fun getInstance() = this

    fun log(message: String) = Log.w("Crashlytics", message)

    fun recordException(e: Throwable) = Log.w("Crashlytics", "recordException", e)
}
