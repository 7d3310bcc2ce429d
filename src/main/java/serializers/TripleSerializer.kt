/*
 * Serializer built from three element serializers; its CLASS-kind kotlin.Triple descriptor is
 * created once, on first access, and its elements are added by a builder callback.
 */
package serializers

import app.serialization.Descriptor
import app.serialization.DispatchFunction1
import app.serialization.StructureKinds
import support.Builders

class TripleSerializer(@JvmField val first: Serializer, @JvmField val second: Serializer, @JvmField val third: Serializer) : Serializer {
    override val descriptor: Descriptor by lazy {
        Builders.descriptorWithBuilder("kotlin.Triple", StructureKinds.CLASS, emptyArray(), DispatchFunction1(this, 3))
    }
}
