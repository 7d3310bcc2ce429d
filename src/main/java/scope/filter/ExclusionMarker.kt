/*
 * Holds one constant: the fully qualified name of an annotation, as a string.
 */
package scope.filter

object ExclusionMarker {
    const val annotationName = "scope.filter.Excluded"
}
