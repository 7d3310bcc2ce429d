/*
 * Copies a rectangle of a bitmap into a new array, one row after another, with the stride equal to
 * the rectangle's width, so a 3x2 rect yields six ints.
 */
package scanning

import android.graphics.Bitmap
import android.graphics.Rect

class PixelsExtractor {
    /** The pixels of [rect], row-major. */
    fun extract(bitmap: Bitmap, rect: Rect): IntArray {
        val pixels = IntArray(rect.width() * rect.height())
        bitmap.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height())
        return pixels
    }
}
