// Stands in for the crash reporter's replay video encoder settings.
package io.sentry.android.replay.video

class MuxerConfig(@JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Float, @JvmField val e: Int, @JvmField val f: String)
