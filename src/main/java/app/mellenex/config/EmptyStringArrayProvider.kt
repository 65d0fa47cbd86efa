/*
 * Satisfies StringArrayProvider with one shared empty array, so it supplies no strings.
 */
package app.mellenex.config

import app.mellenex.soundboard.framework.data.config.StringArrayProvider

object EmptyStringArrayProvider : StringArrayProvider {
    override val strings: Array<String> = emptyArray<String>()
}
