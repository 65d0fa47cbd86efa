/*
 * Supplies the config URL and app name; MellenexAppApplication assigns AppConfigProvider here.
 */
package com.fensavo.android.fram.data.config

interface KillerFeatureUrlProvider {
    val configUrl: String
    val appName: String
}
