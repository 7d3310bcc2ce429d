/*
 * Compares the three MemberScopeFilter constants. A declaration carrying ExclusionMarker's
 * annotation name keeps its class only under ACCEPT_ALL, while one carrying any other annotation
 * is kept by all three. None of the three returns any functions, properties, nested classes or
 * constructors for a plain class descriptor.
 */
package scope.filter

import declarations.AnnotatedDeclaration
import names.Name
import org.junit.Assert.assertEquals
import org.junit.Test

class MemberScopeFilterTest {
    @Test
    fun onlyAcceptAllKeepsExcludedClassesAndNoFilterAddsParts() {
        val c = descriptors.ClassDescriptor(Name("C"))
        val (excluded, plain) = listOf(ExclusionMarker.annotationName, "a.B").map { AnnotatedDeclaration(AnnotatedDeclaration.Annotations(setOf(it))) }
        val all = listOf(MemberScopeFilter.ANNOTATION_FILTER, MemberScopeFilter.ACCEPT_ALL, MemberScopeFilter.EMPTY_SCOPE)
        assertEquals(listOf(false, true, false), all.map { it.shouldIncludeClass(c, excluded) })
        assertEquals(listOf(true, true, true), all.map { it.shouldIncludeClass(c, plain) })
        assertEquals(0, all.sumOf { it.getFunctions(Name("f"), c).size + it.getProperties(c).size + it.getNestedClasses(c).size + it.getConstructors(c).size })
    }
}
