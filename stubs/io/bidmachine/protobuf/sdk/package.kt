// Stand-in for the ad exchange's protobuf restriction-mode enum.
package io.bidmachine.protobuf.sdk

enum class RestrictionMode {
    RESTRICTION_MODE_UNSPECIFIED, RESTRICTION_MODE_DROP, RESTRICTION_MODE_MASK, RESTRICTION_MODE_PASS, UNRECOGNIZED
}
