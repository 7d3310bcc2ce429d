// Stands in for the embedding engine's renderer helpers.
package io.flutter.embedding.engine.renderer

import android.view.View

object c_2 {
    @JvmStatic
    fun m(view: View) {
        view.isAutoHandwritingEnabled = false
    }
}
