/*
 * Holds one nullable listener of any type in a public field.
 */
package banner

class BannerCallbacks(@JvmField val listener: Any?)
