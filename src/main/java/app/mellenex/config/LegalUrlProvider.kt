/*
 * Supplies fixed privacy and terms page addresses through LegalUrls; both getters return constant
 * strings.
 */
package app.mellenex.config

import app.mellenex.soundboard.framework.data.config.LegalUrls

object LegalUrlProvider : LegalUrls {
    override val privacyUrl: String
        get() = "https://legal.example/mellenex/privacy.html"
    override val termsUrl: String
        get() = "https://legal.example/mellenex/terms.html"
}
