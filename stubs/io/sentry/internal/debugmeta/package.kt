// Stands in for the crash reporter's debug-meta loader interface.
package io.sentry.internal.debugmeta

interface IDebugMetaLoader {
    fun loadDebugMeta(): List<java.util.Properties>?
}
