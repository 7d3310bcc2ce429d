/*
 * Exposes MetadataType.flags through a MutablePropertyReference1Impl, so generic code can read and
 * write a type's packed flag int.
 */
package flags

import kotlin.jvm.internal.MutablePropertyReference1Impl
import metadata.MetadataType

class TypeFlagsProperty(
    declaringClassJavaType: Class<*>,
    propertyName: String,
    propertySignature: String,
    propertyJavaFlags: Int
) : MutablePropertyReference1Impl(
    declaringClassJavaType,
    propertyName, propertySignature,
    propertyJavaFlags
) {
    /**
     * The value may be any Number and is narrowed with toInt. The owner must be a non-null
     * MetadataType for the cast to pass.
     */
    override operator fun set(owner: Any?, value: Any?) {
        (owner as MetadataType).flags = (value as Number).toInt()
    }

    override operator fun get(owner: Any?): Any? {
        return (owner as MetadataType).flags
    }

    companion object {
        @JvmField
        val INSTANCE = TypeFlagsProperty(MetadataType::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
