// Stands in for AppLovin SDK internals, and the crash reporter's processor of stored envelope directories kept under that package.
package com.applovin.impl

import io.sentry.DirectoryProcessor
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.File

class r2

object t7_2 {
    @JvmField var step = Runnable {}

    @JvmStatic
    fun c() = step.run()
}

/** Hands every file of the directory to the sender. */
class S_2(
    @JvmField val logger: ILogger,
    @JvmField val directoryPath: String,
    @JvmField val sender: DirectoryProcessor,
    @JvmField val directory: File,
) : Runnable {
    override fun run() {
        val files = directory.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: return
        logger.log(SentryLevel.DEBUG, "Processing %d items from %s", files.size, directoryPath)
        files.forEach { sender.send(it) }
    }
}
