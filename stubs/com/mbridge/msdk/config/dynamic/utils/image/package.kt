// Stands in for the Mintegral SDK's image helpers.
package com.mbridge.msdk.config.dynamic.utils.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.mbridge.msdk.video.dynview.shape.a_2

class b_2 {
    companion object {
        @JvmStatic
        fun b(bitmaps: Array<Bitmap>, view: ImageView) = view.setImageBitmap(bitmaps[0])

        @JvmStatic
        fun i(view: ImageView, shape: a_2) {
            view.background = shape.drawable
        }
    }
}
