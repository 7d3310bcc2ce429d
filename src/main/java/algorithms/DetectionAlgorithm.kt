package algorithms

import android.graphics.Bitmap

/** One broken-creative check over a rendered ad image. */
interface DetectionAlgorithm {
    val name: String

    /** Whether the defect this algorithm looks for shows in [image]; it may throw. */
    fun detect(image: Bitmap): Boolean
}
