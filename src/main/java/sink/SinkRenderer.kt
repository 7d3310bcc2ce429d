/*
 * Owns an OutputSink whose listener points back at this renderer, plus a timeout flag.
 */
package sink

class SinkRenderer {
    @JvmField var timedOut = false
    @JvmField val sink = OutputSink(OutputSink.Listener(this))
}
