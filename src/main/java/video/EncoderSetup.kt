package video

import android.media.MediaCodec
import io.sentry.SentryOptions
import io.sentry.android.replay.video.a_2

class EncoderSetup(@JvmField val config: a_2, @JvmField val options: SentryOptions, @JvmField val codec: MediaCodec)
