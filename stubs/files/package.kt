// Stands in for the renamed File.extension.
package files

import java.io.File

object FileNames {
    fun extensionOf(file: File) = file.extension
}
