/*
 * Builds descriptor objects: one form lets a builder callback collect element names, element
 * descriptors and annotations, the other creates a descriptor with none. parse wraps raw text in a
 * JSONObject, which throws JSONException on malformed input.
 */
package support

import app.serialization.Descriptor
import app.serialization.DescriptorImpl
import app.serialization.SerialDescriptorBuilder
import org.json.JSONObject

object Builders {
    fun descriptorWithBuilder(
        serialName: String,
        kind: Any,
        typeParameters: Array<Descriptor>,
        builderAction: (SerialDescriptorBuilder) -> Any?,
    ): Descriptor {
        val builder = SerialDescriptorBuilder(serialName)
        // The callback must run first, because the builder's lists are read right after it.
        builderAction(builder)
        return DescriptorImpl(serialName, kind, builder.elementNames, builder.elementDescriptors, builder.annotations, typeParameters)
    }

    fun descriptorOf(serialName: String, kind: Any, typeParameters: Array<Descriptor>): Descriptor =
        DescriptorImpl(serialName, kind, emptyList(), emptyList(), emptyList<Any>(), typeParameters)

    fun parse(raw: String): Any? = JSONObject(raw)
}
