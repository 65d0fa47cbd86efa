// Stand-in for the analytics service, which is not served here: events go to the log.
package com.fensavo.android.fram.data.config

import android.util.Log

fun logAnalyticsEvent(name: String, value: String? = null) {
    // For example, ("rate_dialog_button_click", "1") logs "rate_dialog_button_click: 1"; a null
    // value logs only the name.
    Log.i("Analytics", if (value == null) name else "$name: $value")
}
