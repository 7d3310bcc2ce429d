/*
 * Holds a named phase's load state and a destroyed flag that only ever goes from false to true.
 */
package phases

class AdPhase(private val name: String) {
    @JvmField val loader = AdState()

    @Volatile
    var destroyed = false
        private set

    fun destroy() {
        destroyed = true
    }

    override fun toString() = name
}
