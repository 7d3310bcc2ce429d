package serializers

import app.serialization.Descriptor

object DescriptorSupport {
    /** The hash of a descriptor: its name and its type parameters. */
    fun compute(descriptor: Descriptor, parameters: Array<Descriptor>): Int =
        31 * descriptor.serialName().hashCode() + parameters.contentHashCode()
}
