/*
 * Checks that ErrorLogger built with either id, 0 or 1, writes the throwable it is given to the
 * Android log, as captured by ShadowLog.
 */
package com.appodeal.ads.services.ua

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ErrorLoggerTest {
    @Test
    fun logsTheGivenThrowable() {
        val error = IllegalStateException()
        (0..1).forEach { ErrorLogger(3, null, it).invoke(null, error, null) }
        assertEquals(listOf(error, error), ShadowLog.getLogs().mapNotNull { it.throwable })
    }
}
