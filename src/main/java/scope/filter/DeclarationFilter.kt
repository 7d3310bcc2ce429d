/*
 * Decides from a class descriptor and its annotations whether that class is included.
 */
package scope.filter

import declarations.AnnotatedDeclaration
import descriptors.ClassDescriptor

interface DeclarationFilter {
    fun shouldIncludeClass(classDescriptor: ClassDescriptor, annotations: AnnotatedDeclaration): Boolean
}
