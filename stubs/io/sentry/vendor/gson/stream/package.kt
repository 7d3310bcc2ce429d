// Stands in for the crash reporter's vendored streaming JSON writer.
package io.sentry.vendor.gson.stream

import java.io.Writer

/** Scope codes on the stack: 1/2 empty/non-empty array, 3/5 empty/non-empty object, 4 name written, 6/7 document. */
class JsonWriter(@JvmField val out: Writer) {
    @JvmField var stack = IntArray(32)
    @JvmField var stackSize = 0
    @JvmField var deferredName: String? = null
    @JvmField var indent = ""

    init {
        push(6)
    }

    private fun push(scope: Int) {
        if (stackSize == stack.size) stack = stack.copyOf(stackSize * 2)
        stack[stackSize++] = scope
    }

    private fun newline() {
        if (indent.isEmpty()) return
        out.write("\n")
        repeat(stackSize - 1) { out.write(indent) }
    }

    private fun string(s: String) {
        out.write('"'.code)
        for (ch in s) {
            when {
                ch == '"' || ch == '\\' -> out.write("\\$ch")
                ch < ' ' || ch == '\u2028' || ch == '\u2029' -> out.write("\\u%04x".format(ch.code))
                else -> out.write(ch.code)
            }
        }
        out.write('"'.code)
    }

    private fun raw(s: String): JsonWriter {
        writeDeferredName()
        beforeValue()
        out.write(s)
        return this
    }

    private fun open(empty: Int, ch: Char): JsonWriter {
        writeDeferredName()
        beforeValue()
        push(empty)
        out.write(ch.code)
        return this
    }

    fun nullValue(): JsonWriter = raw("null")

    fun writeDeferredName() {
        val name = deferredName ?: return
        val scope = stack[stackSize - 1]
        if (scope == 5) out.write(','.code) else check(scope == 3) { "Nesting problem." }
        newline()
        stack[stackSize - 1] = 4
        string(name)
        deferredName = null
    }

    fun beforeValue() {
        when (stack[stackSize - 1]) {
            // Unlike Gson, which throws when a second top-level value follows unless lenient, this
            // stub accepts any number of top-level values.
            6, 7 -> stack[stackSize - 1] = 7
            1 -> { stack[stackSize - 1] = 2; newline() }
            2 -> { out.write(','.code); newline() }
            4 -> { out.write(if (indent.isEmpty()) ":" else ": "); stack[stackSize - 1] = 5 }
            else -> throw IllegalStateException("Nesting problem.")
        }
    }

    fun close(empty: Int, nonempty: Int, close: Char): JsonWriter {
        val scope = stack[stackSize - 1]
        check(scope == empty || scope == nonempty) { "Nesting problem." }
        check(deferredName == null) { "Dangling name: $deferredName" }
        stackSize--
        if (scope == nonempty) newline()
        out.write(close.code)
        return this
    }

    fun setIndent(indent: String) {
        this.indent = indent
    }

    fun name(name: String): JsonWriter {
        check(deferredName == null && stackSize != 0) { "Nesting problem." }
        deferredName = name
        return this
    }

    fun value(value: String?): JsonWriter = if (value == null) nullValue() else { writeDeferredName(); beforeValue(); string(value); this }
    fun value(value: Boolean): JsonWriter = raw(value.toString())
    fun value(value: Boolean?): JsonWriter = if (value == null) nullValue() else raw(value.toString())
    fun value(value: Number?): JsonWriter = if (value == null) nullValue() else raw(value.toString())
    /**
     * Gson rejects NaN and infinite doubles unless lenient, while this stub writes them as the
     * bare text NaN or Infinity.
     */
    fun value(value: Double): JsonWriter = raw(value.toString())
    fun value(value: Long): JsonWriter = raw(value.toString())
    fun beginArray(): JsonWriter = open(1, '[')
    fun endArray(): JsonWriter = close(1, 2, ']')
    fun beginObject(): JsonWriter = open(3, '{')
    fun endObject(): JsonWriter = close(3, 5, '}')
}
