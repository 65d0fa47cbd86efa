/*
 * Implements KillerFeatureUrlProvider with fixed values; the config address is rebuilt on every
 * read by substituting its placeholder token.
 */
package app.mellenex.config

import com.fensavo.android.fram.data.config.KillerFeatureUrlProvider

object AppConfigProvider : KillerFeatureUrlProvider {
    override val configUrl: String
        get() = "https://config.example/app/mellenex/<VERSION_CODE>/app.json"
            .replace("<VERSION_CODE>", "12")
    override val appName: String
        get() = "mellenex"
}
