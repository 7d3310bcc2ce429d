// Stands in for the crash reporter's replay screenshot recorder.
package io.sentry.android.replay.screenshot

class c_2(@JvmField val config: io.sentry.android.replay.ScreenshotRecorderConfig)
