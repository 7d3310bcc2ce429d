/*
 * Holds a listener that points at its owner, plus a mutable idle duration.
 */
package sink

class OutputSink(@JvmField val listener: Listener) {
    class Listener(@JvmField val owner: Any)

    @JvmField var idleDuration = 0L
}
