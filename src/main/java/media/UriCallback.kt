/*
 * Receives a Uri on success, or an AdError, which may be null, on failure.
 */
package media

import android.net.Uri
import errors.AdError

interface UriCallback {
    fun onSuccess(uri: Uri)
    fun onError(error: AdError?)
}
