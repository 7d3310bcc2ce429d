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

/**
 * Unlike generated protobuf enums, these constants carry no wire numbers.
 */
enum class NativeAssetPosition {
    ASSET_POSITION_INVALID, ASSET_POSITION_TOP_LEFT, ASSET_POSITION_TOP_RIGHT,
    ASSET_POSITION_BOTTOM_LEFT, ASSET_POSITION_BOTTOM_RIGHT, UNRECOGNIZED
}

class Ad {
    class Display {
        class Native {
            class Asset {
                class LabelAsset(val pos: NativeAssetPosition, val content: String, val w: Int, val h: Int)
            }
        }
    }
}
