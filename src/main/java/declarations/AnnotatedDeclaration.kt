/*
 * A declaration with annotation names; hasAnnotation is an exact set lookup.
 */
package declarations

open class AnnotatedDeclaration(@JvmField val annotations: Annotations) {
    class Annotations(private val names: Set<String>) {
        fun hasAnnotation(name: String) = name in names
    }
}
