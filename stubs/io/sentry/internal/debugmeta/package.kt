// Stands in for the crash reporter's debug-meta loader interface and holder.
package io.sentry.internal.debugmeta

interface IDebugMetaLoader {
    fun loadDebugMeta(): List<java.util.Properties>?
}

class c_2(@JvmField val b: Any?)
