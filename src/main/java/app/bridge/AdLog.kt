package app.bridge

import errors.AdError
import results.OperationResult

object AdLog {
    fun log(logger: String, format: String, isError: Boolean, vararg args: Any?) = I3.e_2.h(logger, format, isError, *args)

    fun toFailure(result: OperationResult): AdError? = AdError("Operation failed with code ${result.code}")
}
