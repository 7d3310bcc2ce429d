/*
 * Receives the loaded Bitmap on success, or a LoadError on failure.
 */
package loader

import android.graphics.Bitmap
import model.LoadError

interface Callback {
    fun onSuccess(bitmap: Bitmap)
    fun onError(error: LoadError)
}
