/*
 * Formats a message with its arguments and logs it at error or debug level, and wraps an operation
 * result's code in an AdError.
 */
package app.bridge

import android.util.Log
import errors.AdError
import results.OperationResult

object AdLog {
    fun log(logger: String, format: String, isError: Boolean, vararg args: Any?) {
        val line = String.format(format, *args)
        if (isError) Log.e(logger, line) else Log.d(logger, line)
    }

    fun toFailure(result: OperationResult): AdError? = AdError("Operation failed with code ${result.code}")
}
