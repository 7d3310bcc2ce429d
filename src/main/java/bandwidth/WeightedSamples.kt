/*
 * Holds samples plus sort order, next index and total weight.
 */
package bandwidth

class WeightedSamples {
    @JvmField val samples = ArrayList<Any>()
    @JvmField var sortOrder = -1
    @JvmField var nextIndex = 0
    @JvmField var totalWeight = 0
}
