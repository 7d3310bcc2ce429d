/*
 * Bundles a muxer config, Sentry options and a MediaCodec into one value.
 */
package video

import android.media.MediaCodec
import io.sentry.SentryOptions
import io.sentry.android.replay.video.MuxerConfig

class EncoderSetup(@JvmField val config: MuxerConfig, @JvmField val options: SentryOptions, @JvmField val codec: MediaCodec)
