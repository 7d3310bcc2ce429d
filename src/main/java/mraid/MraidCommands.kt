/*
 * A fixed set of command names; membership checks are exact and case-sensitive.
 */
package mraid

object MraidCommands {
    @JvmField
    val supportedCommands: Set<String> = setOf(
        "close", "expand", "resize", "unload", "open", "playVideo", "storePicture", "createCalendarEvent",
        "openPrivacySheet", "setOrientationProperties", "setResizeProperties", "useCustomClose"
    )
}
