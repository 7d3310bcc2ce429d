/*
 * Holds a mutable global max cache size, starting at 5.
 */
package cache

object CacheSettings {
    @JvmField
    var maxCacheSize: Int = 5
}
