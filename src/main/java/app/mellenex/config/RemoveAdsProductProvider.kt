/*
 * Supplies the store product identifier for the remove-ads purchase through ProductIdProvider.
 */
package app.mellenex.config

import app.mellenex.soundboard.framework.data.config.ProductIdProvider

object RemoveAdsProductProvider : ProductIdProvider {
    override val removeAdsProductId: String
        get() = "mellenex.removeads"
}
