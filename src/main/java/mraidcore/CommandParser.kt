/*
 * Passes parsing of scheme URLs to MraidScripts and shares its scheme constant.
 */
package mraidcore

import mraidkit.MraidScripts

object CommandParser {
    const val MRAID_SCHEME = MraidScripts.MRAID_SCHEME

    @JvmStatic
    fun parse(url: String, scheme: String) = MraidScripts.parse(url, scheme)
}
