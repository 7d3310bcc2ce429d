/*
 * Supplies the class-parts lookups and the class filter used for member scopes: every parts getter
 * returns an empty list, and shouldIncludeClass decides by mode. The three shared instances cover
 * modes 0, 1 and 2.
 */
package scope.filter

import declarations.AnnotatedDeclaration
import descriptors.ClassDescriptor
import names.Name

public class MemberScopeFilter(@JvmField public val mode: Int) : ClassPartsProvider, DeclarationFilter {
    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }
    override fun getProperties(classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }
    override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }
    /**
     * Mode 1 accepts every class; modes 0, 2 and any other value reject classes that carry the
     * exclusion annotation.
     */
    override fun shouldIncludeClass(classDescriptor: ClassDescriptor, annotations: AnnotatedDeclaration): kotlin.Boolean {
        return when (mode) {
            1 -> true
            // declarations carrying the exclusion annotation are filtered out
            else -> !annotations.annotations.hasAnnotation(ExclusionMarker.annotationName)
        }
    }

    public companion object {
        @JvmField
        public val ANNOTATION_FILTER: MemberScopeFilter = MemberScopeFilter(0)

        @JvmField
        public val ACCEPT_ALL: MemberScopeFilter = MemberScopeFilter(1)

        @JvmField
        public val EMPTY_SCOPE: MemberScopeFilter = MemberScopeFilter(2)
    }
}
