/*
 * Segment state holding one mutable reloadRequired flag that starts false.
 */
package com.appodeal.ads

class Segment {
    @JvmField
    val state = State()

    class State {
        @JvmField
        var reloadRequired = false
    }
}
