// Stands in for the mediation SDK's dependency-injection instance kinds
package org.bidon.sdk.utils.di

sealed class InstanceType {
    class Singleton(private val factory: () -> Any?) : InstanceType() {
        companion object {
            @JvmStatic
            fun a(singleton: Singleton) = singleton.factory()
        }
    }
}
