/*
 * Descriptor with a fixed name, element names and element descriptors; toString prints the name
 * and then each element rendered by a dispatch function, comma separated, in parentheses.
 */
package serializers

import app.serialization.Descriptor
import app.serialization.DispatchFunction1

class GeneratedDescriptor(private val name: String, @JvmField val names: Array<String>, private val elements: Array<Descriptor>) :
    Descriptor {
    override fun serialName() = name
    fun elementDescriptor(index: Int) = elements[index]
    override fun toString() = names.indices.joinToString(", ", "$name(", ")") { DispatchFunction1(this, 2).invoke(it) as String }
}
