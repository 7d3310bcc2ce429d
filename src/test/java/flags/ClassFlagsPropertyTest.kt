/*
 * Checks that each flags property writes and reads back its owner's flags: the three singletons
 * for classes, properties and types, and a FunctionFlagsProperty built from a class, a field name
 * and a getter signature. It also checks that ClassFlagsProperty casts its receiver, so a
 * MetadataType makes it throw ClassCastException.
 */
package flags

import metadata.*
import org.junit.Assert.*
import org.junit.Test

class ClassFlagsPropertyTest {
    @Test
    fun flagsPropertiesReadAndWriteTheirOwnersFlags() {
        val s = "getFlags\$kotlin_metadata()I"
        for ((p, owner) in listOf(ClassFlagsProperty.INSTANCE to MetadataClass(), PropertyFlagsProperty.INSTANCE to MetadataProperty(),
            TypeFlagsProperty.INSTANCE to MetadataType(), FunctionFlagsProperty(MetadataFunction::class.java, "flags", s, 0) to MetadataFunction())) {
            p.set(owner, 9L)
            assertEquals(9, p.get(owner))
        }
        assertThrows(ClassCastException::class.java) { ClassFlagsProperty.INSTANCE.get(MetadataType()) }
    }
}
