/*
 * Holds a nullable cached string beside a fixed preferences key name.
 */
package privacy

class BmifvCache {
    @JvmField
    var cached: String? = null

    @JvmField
    val preferencesKey: String = "bmifv"
}
