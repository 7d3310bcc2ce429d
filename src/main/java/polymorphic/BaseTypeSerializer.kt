/*
 * Builds an OPEN-kind descriptor named kotlinx.serialization.Polymorphic on first access; its
 * elements come from a builder callback dispatched with this serializer.
 */
package polymorphic

import app.serialization.Descriptor
import app.serialization.DispatchFunction1
import support.Builders

class BaseTypeSerializer(@JvmField val kclass: BaseClass) {
    class BaseClass(private val type: Class<*>) {
        fun typeName(): String = type.simpleName
    }

    val descriptor: Descriptor by lazy {
        Builders.descriptorWithBuilder("kotlinx.serialization.Polymorphic", "OPEN", emptyArray(), DispatchFunction1(this, 18))
    }
}
