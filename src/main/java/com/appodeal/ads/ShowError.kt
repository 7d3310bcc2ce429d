/*
 * Show failures; a network callback error holds its message and an optional code, null when not
 * given.
 */
package com.appodeal.ads

sealed class ShowError {
    sealed class NetworkShowError : ShowError() {
        class ErrorOnCallback(@JvmField val message: String?, @JvmField val code: Int? = null) : NetworkShowError()
    }
}
