// Stands in for the crash reporter's vendored streaming JSON writer.
package io.sentry.vendor.gson.stream

import java.io.Writer

/** Scope codes on the stack b: 1/2 empty/non-empty array, 3/5 empty/non-empty object, 4 name written, 6/7 document. */
open class c_2(@JvmField val a: Writer) {
    @JvmField var b = IntArray(32)
    @JvmField var c = 0
    @JvmField var f: String? = null
    @JvmField var g = ""

    init {
        push(6)
    }

    private fun push(scope: Int) {
        if (c == b.size) b = b.copyOf(c * 2)
        b[c++] = scope
    }

    private fun newline() {
        if (g.isEmpty()) return
        a.write("\n")
        repeat(c - 1) { a.write(g) }
    }

    protected fun string(s: String) {
        a.write('"'.code)
        for (ch in s) {
            when {
                ch == '"' || ch == '\\' -> a.write("\\$ch")
                ch < ' ' || ch == '\u2028' || ch == '\u2029' -> a.write("\\u%04x".format(ch.code))
                else -> a.write(ch.code)
            }
        }
        a.write('"'.code)
    }

    protected fun raw(s: String): c_2 {
        o()
        d()
        a.write(s)
        return this
    }

    protected fun open(empty: Int, ch: Char): c_2 {
        o()
        d()
        push(empty)
        a.write(ch.code)
        return this
    }

    fun k(): c_2 = raw("null")

    fun o() {
        val name = f ?: return
        val scope = b[c - 1]
        if (scope == 5) a.write(','.code) else check(scope == 3) { "Nesting problem." }
        newline()
        b[c - 1] = 4
        string(name)
        f = null
    }

    fun d() {
        when (b[c - 1]) {
            6, 7 -> b[c - 1] = 7
            1 -> { b[c - 1] = 2; newline() }
            2 -> { a.write(','.code); newline() }
            4 -> { a.write(if (g.isEmpty()) ":" else ": "); b[c - 1] = 5 }
            else -> throw IllegalStateException("Nesting problem.")
        }
    }

    fun e(empty: Int, nonempty: Int, close: Char): c_2 {
        val scope = b[c - 1]
        check(scope == empty || scope == nonempty) { "Nesting problem." }
        check(f == null) { "Dangling name: $f" }
        c--
        if (scope == nonempty) newline()
        a.write(close.code)
        return this
    }
}

class JsonWriter(out: Writer) : c_2(out) {
    fun setIndent(indent: String) {
        g = indent
    }

    fun name(name: String): JsonWriter {
        check(f == null && c != 0) { "Nesting problem." }
        f = name
        return this
    }

    fun value(value: String?): c_2 = if (value == null) k() else { o(); d(); string(value); this }
    fun value(value: Boolean): c_2 = raw(value.toString())
    fun value(value: Boolean?): c_2 = if (value == null) k() else raw(value.toString())
    fun value(value: Number?): c_2 = if (value == null) k() else raw(value.toString())
    fun value(value: Double): c_2 = raw(value.toString())
    fun value(value: Long): c_2 = raw(value.toString())
    fun beginArray(): c_2 = open(1, '[')
    fun endArray(): c_2 = e(1, 2, ']')
    fun beginObject(): c_2 = open(3, '{')
    fun endObject(): c_2 = e(3, 5, '}')
}
