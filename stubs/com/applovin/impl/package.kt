// Stands in for AppLovin SDK internals, and the crash reporter's processor of stored envelope directories kept under that package.
package com.applovin.impl

import io.sentry.ILogger
import java.io.File

object t7_2 {
    @JvmField var step = Runnable {}

    @JvmStatic
    fun c() = step.run()
}

class S_2(
    @JvmField val logger: ILogger,
    @JvmField val directoryPath: String,
    @JvmField val sender: Any,
    @JvmField val directory: File,
)
