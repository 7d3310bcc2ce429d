package creative

import android.graphics.Bitmap

/** One checked area of a creative: [matched] when no check found a defect in it. */
class CreativeCheck(@JvmField val area: Area, @JvmField val matched: Boolean) {
    class Area(@JvmField val image: Bitmap, @JvmField val weight: Double)
}
