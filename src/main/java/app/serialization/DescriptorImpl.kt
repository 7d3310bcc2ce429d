/*
 * Equality compares only the name, element names and parameters, so kind, annotations and element
 * descriptors do not affect it. The hash is computed once, lazily, by DispatchFunction0, and
 * toString joins the text DispatchFunction1 gives for each element index as name(a, b).
 */
package app.serialization

/** A descriptor built from a [SerialDescriptorBuilder]'s parallel lists. */
class DescriptorImpl(
    private val name: String,
    @JvmField val kind: Any,
    @JvmField val elementNames: List<String>,
    @JvmField val elementDescriptors: List<Descriptor>,
    @JvmField val annotations: List<*>,
    @JvmField val parameters: Array<Descriptor>,
) : Descriptor {
    private val hash by lazy(DispatchFunction0(this, 0))

    override fun serialName() = name
    override fun hashCode() = hash as Int
    override fun equals(other: Any?) =
        other is DescriptorImpl && name == other.name && elementNames == other.elementNames && parameters.contentEquals(other.parameters)
    override fun toString() =
        elementNames.indices.joinToString(", ", "$name(", ")") { DispatchFunction1(this, 0).invoke(it) as String }
}
