// Stands in for the ad-request protobuf messages.
package com.explorestack.protobuf.adcom

class Context {
    class Device(@JvmField val ifa: String) {
        class Builder {
            private var ifa = ""
            fun setIfa(value: String) = apply { ifa = value }
            fun build() = Device(ifa)
        }
    }
}
