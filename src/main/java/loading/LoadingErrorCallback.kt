/*
 * Functional interface so a lambda can receive a networking LoadingError.
 */
package loading

import com.appodeal.ads.networking.LoadingError

fun interface LoadingErrorCallback {
    fun onError(error: LoadingError)
}
