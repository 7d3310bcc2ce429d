/*
 * Converts an object graph by reflection into plain maps and lists, where any other object becomes
 * a map of its instance fields, superclass fields included.
 */
package serialization

import io.sentry.ILogger
import java.lang.reflect.Modifier

/** Turns an object into a map of its fields, nesting at most maxDepth levels (deeper values become null). */
class ReflectionSerializer(private val maxDepth: Int, kind: Int) {
    fun serializeObject(logger: ILogger?, obj: Any): Any? = convert(obj, 0)

    private fun convert(obj: Any?, depth: Int): Any? = when {
        // Scalars are checked before the depth limit, so they pass through at any depth.
        obj == null || obj is String || obj is Number || obj is Boolean || obj is Char -> obj
        depth >= maxDepth -> null
        obj is Collection<*> -> obj.map { convert(it, depth + 1) }
        obj is Array<*> -> obj.map { convert(it, depth + 1) }
        obj is Map<*, *> -> obj.entries.associate { it.key.toString() to convert(it.value, depth + 1) }
        // Nested enums, primitive arrays and java.* objects are kept whole; at depth 0 they fall
        // through and are taken apart field by field.
        depth > 0 && (obj.javaClass.isEnum || obj.javaClass.isArray || obj.javaClass.name.startsWith("java.")) -> obj
        else -> generateSequence<Class<*>>(obj.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .associate { it.isAccessible = true; it.name to convert(it.get(obj), depth + 1) }
    }
}
