/*
 * Receives either a result of any type or an AdError, which may be null.
 */
package listeners

import errors.AdError

interface ResultListener {
    fun onSuccess(it: Any?)
    fun onError(error: AdError?)
}
