/*
 * Passes a throwable to the shared Reporter, which logs it as a warning.
 */
package errors

import logging.Reporter

object ErrorReporter {
    fun capture(error: Throwable) = Reporter.shared.report(error)
}
