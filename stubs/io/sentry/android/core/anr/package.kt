// Stands in for the crash reporter's ANR stack snapshot.
package io.sentry.android.core.anr

import java.io.DataOutputStream

class AnrStackTrace(@JvmField val timestampMs: Long, @JvmField val stack: Array<StackTraceElement?>) {
    fun serialize(out: DataOutputStream) {
        val frames = stack.filterNotNull().take(1000)
        out.writeShort(1)
        out.writeLong(timestampMs)
        out.writeInt(frames.size)
        for (frame in frames) {
            out.writeUTF(frame.className)
            out.writeUTF(frame.methodName)
            out.writeBoolean(frame.fileName == null)
            out.writeUTF(frame.fileName ?: "")
            out.writeInt(frame.lineNumber)
        }
    }
}
