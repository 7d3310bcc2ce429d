/*
 * Collects element metadata for a serial descriptor in four parallel lists, with a set that
 * rejects repeated names. addElement appends to all four lists in step, so index i in each list
 * refers to the same element. The serialName passed to the constructor is not stored.
 */
package app.serialization

import java.util.ArrayList
import java.util.HashSet

public class SerialDescriptorBuilder(serialName: String) {
    @JvmField
    public val elementNames: ArrayList<String> = ArrayList()
    @JvmField
    public val elementNameSet: HashSet<String> = HashSet()
    @JvmField
    public val elementDescriptors: ArrayList<Descriptor> = ArrayList()
    @JvmField
    public val elementAnnotations: ArrayList<List<*>> = ArrayList()
    @JvmField
    public val elementOptionality: ArrayList<Boolean> = ArrayList()
    @JvmField
    public var annotations: List<*> = emptyList<Any?>()

    public companion object {
        @JvmStatic
        public fun addElement(
            builder: SerialDescriptorBuilder,
            elementName: String,
            descriptor: Descriptor,
        ) {
            // Element names must be unique within one descriptor
            if (!builder.elementNameSet.add(elementName)) {
                // The check runs before any append, so a rejected name leaves all the lists
                // unchanged.
                throw IllegalArgumentException("Element with name '$elementName' is already registered")
            }
            builder.elementNames.add(elementName)
            builder.elementDescriptors.add(descriptor)
            // Every element starts with no annotations and is marked not optional.
            builder.elementAnnotations.add(emptyList<Any?>())
            builder.elementOptionality.add(false)
        }
    }
}
