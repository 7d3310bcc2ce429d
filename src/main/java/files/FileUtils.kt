/*
 * True only for an existing regular file the process may read; a directory gives false.
 */
package files

import java.io.File

object FileUtils {
    @JvmStatic
    fun isReadable(file: File) = file.isFile && file.canRead()
}
