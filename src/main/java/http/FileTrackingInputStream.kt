/*
 * Opens the file at construction and sets closed before the underlying stream is closed.
 */
package http

import java.io.File
import java.io.FileInputStream
import java.io.FilterInputStream

class FileTrackingInputStream(@JvmField val file: File) : FilterInputStream(FileInputStream(file)) {
    @JvmField var closed = false

    override fun close() {
        closed = true
        super.close()
    }
}
