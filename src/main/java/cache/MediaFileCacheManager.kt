package cache

import java.io.File
import java.io.FileNotFoundException

/** Media files cached in [dir], one per source, named after the source's hash. */
class MediaFileCacheManager(private val dir: File) {
    fun fileFor(source: String) = File(dir, Integer.toHexString(source.hashCode()))

    fun getCachedFile(sources: List<String>): Result<File> =
        sources.map(::fileFor).firstOrNull { it.isFile }?.let { Result.success(it) }
            ?: Result.failure(FileNotFoundException("No cached file for $sources"))

    /** Keeps a file that [holder] used from looking stale to eviction. */
    fun markUsed(file: File, holder: Any) {
        file.setLastModified(System.currentTimeMillis())
    }
}
