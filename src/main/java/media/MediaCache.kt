package media

import java.io.File

/** Media files cached in [dir], one per URL. */
class MediaCache(@JvmField val dir: File) {
    fun fileFor(url: String): File? = File(dir, Integer.toHexString(url.hashCode())).takeIf { it.isFile }
}
