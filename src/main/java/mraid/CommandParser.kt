/*
 * Checks whether a command is supported and has its required params, and strips a URL's scheme.
 */
package mraid

interface CommandParser {
    fun isSupported(command: String): Boolean
    fun hasRequiredParams(command: String, params: HashMap<String, String>): Boolean
    fun removeScheme(url: String): String
}
