package app.bridge

import android.util.Log
import errors.AdError
import results.OperationResult

object AdLog {
    fun log(logger: String, format: String, isError: Boolean, vararg args: Any?) {
        val message = String.format(format, *args)
        if (isError) Log.e(logger, message) else Log.d(logger, message)
    }

    fun toFailure(result: OperationResult): AdError? = AdError("Operation failed with code ${result.code}")
}
