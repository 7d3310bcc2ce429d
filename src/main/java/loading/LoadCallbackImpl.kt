/*
 * A LoadCallback that routes onLoaded and onFailed to the two lambdas given at construction.
 */
package loading

import errors.AdError
import handlers.LoadCallback

class LoadCallbackImpl(private val loaded: () -> Unit, private val failed: (AdError?) -> Unit) : LoadCallback {
    fun onLoaded() = loaded()

    fun onFailed(error: AdError?) = failed(error)
}
