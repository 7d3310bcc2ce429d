/*
 * Request callback that receives a String on success or a possibly null AdError.
 */
package requests

import errors.AdError

interface RequestCallback {
    fun onResult(result: String)
    fun onError(error: AdError?)
}
