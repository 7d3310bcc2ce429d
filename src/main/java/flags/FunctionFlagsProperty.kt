package flags

import kotlin.jvm.internal.MutablePropertyReference1Impl
import metadata.MetadataFunction

class FunctionFlagsProperty(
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
     * The value is cast to Number and narrowed with toInt. An owner that is null or not a
     * MetadataFunction fails the cast.
     */
    override operator fun set(owner: Any?, value: Any?) {
        (owner as MetadataFunction).flags = (value as Number).toInt()
    }

    override operator fun get(owner: Any?): Any? {
        return (owner as MetadataFunction).flags
    }

    companion object {
        @JvmField
        val UNUSED: Int = 0

        init {
            FunctionFlagsProperty(MetadataFunction::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
        }
    }
}
