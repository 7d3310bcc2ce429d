/*
 * Keeps the segments list; the lazy value returns that same list object.
 */
package com.appodeal.ads.segments

import com.appodeal.ads.Segment
import java.util.concurrent.CopyOnWriteArrayList

object SegmentsHolder {
    @JvmField
    val segments = CopyOnWriteArrayList<Segment>()

    @JvmField
    val segmentsLazy = lazy { segments }
}
