/*
 * Checks that addElement appends a name, a descriptor, an empty annotation list and false
 * optionality in step across four parallel lists, and that a repeated name is rejected with
 * IllegalArgumentException before anything is appended.
 */
package app.serialization

import org.junit.Assert.*
import org.junit.Test

class SerialDescriptorBuilderTest {
    @Test
    fun addElementKeepsListsParallelAndRefusesRepeatedNames() {
        val b = SerialDescriptorBuilder("x")
        val d = serializers.ObjectSerializer().descriptor
        SerialDescriptorBuilder.addElement(b, "a", d)
        SerialDescriptorBuilder.addElement(b, "b", d)
        assertEquals("Element with name 'a' is already registered",
            assertThrows(IllegalArgumentException::class.java) { SerialDescriptorBuilder.addElement(b, "a", d) }.message)
        assertEquals(listOf(listOf("a", "b"), listOf(d, d), listOf(listOf<Any>(), listOf()), listOf(false, false)),
            listOf(b.elementNames, b.elementDescriptors, b.elementAnnotations, b.elementOptionality))
    }
}
