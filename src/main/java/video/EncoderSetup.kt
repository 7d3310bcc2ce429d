package video

import android.media.MediaCodec
import io.sentry.C2_2
import io.sentry.android.replay.video.a_2

class EncoderSetup(@JvmField val config: a_2, @JvmField val options: C2_2, @JvmField val codec: MediaCodec)
