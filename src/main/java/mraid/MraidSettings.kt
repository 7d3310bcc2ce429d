/*
 * Holds a mutable script string, mraidJs, which is null until set.
 */
package mraid

object MraidSettings {
    @JvmField
    var mraidJs: String? = null
}
