/*
 * Exposes MetadataClass.flags as a mutable property reference, so code that holds only a generic
 * reference can read and write the packed flag int.
 */
package flags

import kotlin.jvm.internal.MutablePropertyReference1Impl
import metadata.MetadataClass

class ClassFlagsProperty(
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
     * Any Number is narrowed with toInt. A null or non-MetadataClass owner makes the cast throw.
     */
    override operator fun set(owner: Any?, value: Any?) {
        (owner as MetadataClass).flags = (value as Number).toInt()
    }

    override operator fun get(owner: Any?): Any? {
        return (owner as MetadataClass).flags
    }

    companion object {
        @JvmField
        val INSTANCE = ClassFlagsProperty(MetadataClass::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
