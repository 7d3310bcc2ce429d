package scanning

import android.graphics.Bitmap
import android.graphics.Rect
import flags.Scanner
import kotlinx.coroutines.CoroutineScope

/** Finds the content bounds of [bitmap] inside [bounds]: the first differing column or row from each edge. */
class ScanBitmapBlock(
    private val scanner: Scanner,
    private val bitmap: Bitmap,
    private val bounds: Rect,
    private val fallback: IntRange?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val pixels = (scanner.third as PixelsExtractor).extract(bitmap, bounds)
        val edges = Edge.entries.map { scanner.scanEdge(it, bounds, pixels, false, fallback) ?: return null }
        return Rect(edges[0], edges[1], edges[2] + 1, edges[3] + 1)
    }
}
