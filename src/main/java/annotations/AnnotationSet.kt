/*
 * Declares an empty class with no fields or behavior.
 */
package annotations

class AnnotationSet
