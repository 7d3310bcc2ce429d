/*
 * Walks a value tree recursively. The depth counter is instance state: each serialize call raises
 * it on entry, and the finally block lowers it, so it returns to its starting value even when
 * writing throws.
 */
package serialization

import com.appodeal.ads.adapters.bidmachine.banner.SharedListener
import io.sentry.ILogger
import io.sentry.vendor.gson.stream.JsonWriter
import pool.ObjectPool

/** Writes null, strings, booleans, numbers, String-keyed maps and collections; values deeper than maxDepth as null;
 * every other kind through UnifiedAdapter.serializeValue. */
class ObjectSerializer(private val maxDepth: Int, kind: Int) {
    /**
     * With maxDepth 2, {"a": {"b": 1}} goes 0→1 for the outer object and 1→2 for "a", so "b" sees
     * depth 2 and is written as null.
     */
    private var depth = 0
    private val fuller by lazy { app.bridge.UnifiedAdapter(maxDepth, 15) }

    /**
     * This form sets no depth limit, because maxDepth becomes Int.MAX_VALUE.
     */
    constructor(pool: ObjectPool, kind: Int) : this(Int.MAX_VALUE, kind)

    fun serialize(writer: SharedListener, logger: ILogger?, value: Any?) {
        val out = writer.primary as JsonWriter
        // The check comes before the increment, so a null written here leaves depth unchanged.
        if (depth >= maxDepth) {
            out.nullValue()
            return
        }
        depth++
        try {
            when (value) {
                null -> out.nullValue()
                is String -> writer.G(value)
                is Boolean -> writer.H(value)
                is Number -> writer.F(value)
                is Map<*, *> -> {
                    writer.t()
                    // Entries whose key is not a String are skipped along with their values.
                    for ((key, item) in value) if (key is String) serialize(writer.z(key), logger, item)
                    writer.v()
                }
                is Collection<*> -> {
                    out.beginArray()
                    for (item in value) serialize(writer, logger, item)
                    out.endArray()
                }
                else -> fuller.serializeValue(writer, logger, value)
            }
        } finally {
            depth--
        }
    }
}
