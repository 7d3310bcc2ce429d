// Stands in for the crash reporter's replay video encoder settings.
package io.sentry.android.replay.video

class MuxerConfig(
    @JvmField val recordingWidth: Int,
    @JvmField val recordingHeight: Int,
    @JvmField val frameRate: Float,
    @JvmField val bitRate: Int,
    @JvmField val mimeType: String,
)
