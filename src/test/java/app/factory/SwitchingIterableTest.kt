/*
 * Checks that SwitchingIterable picks its iterator from the integer kind given with the value:
 * arrays, lists, readers, sequence builder blocks, one-shot iterators, single values and strings.
 * It also fixes which kinds can be iterated again and which are used up by the first pass.
 */
package app.factory

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.BufferedReader
import java.io.StringReader

class SwitchingIterableTest {
    /**
     * Each call takes a new iterator and drains it into a list.
     */
    private fun SwitchingIterable.all() = iterator().asSequence().toList()

    @Test
    fun iteratorsByKind() {
        assertEquals(listOf(1, 2), SwitchingIterable(arrayOf(1, 2), 0).all())
        val list = SwitchingIterable(listOf(3), 1)
        assertEquals(list.all(), list.all())
        val lines = SwitchingIterable(BufferedReader(StringReader("a\nb")), 2)
        assertEquals(listOf("a", "b"), lines.all())
        // A reader is used up by the first pass, so the second pass is empty.
        assertEquals(emptyList<Any?>(), lines.all())
        val block: suspend SequenceScope<Any?>.() -> Unit = { yield(1); yield(2) }
        // The one-argument form treats the block as a sequence builder, and each pass runs it
        // again, so both passes give 1, 2.
        val gen = SwitchingIterable(block as Function2<*, *, *>)
        assertEquals(listOf(1, 2), gen.all())
        assertEquals(listOf(1, 2), gen.all())
        val plain: Function2<Any?, Any?, Any?> = { _, _ -> null }
        // A Function2 that is not a suspend SequenceScope block fails the cast at construction.
        assertThrows(ClassCastException::class.java) { SwitchingIterable(plain) }
        val once = SwitchingIterable(listOf(4).iterator(), 4)
        assertEquals(listOf(4), once.all())
        assertEquals(emptyList<Any?>(), once.all())
        // Kind 5 yields its value exactly once, even when the value is null.
        val single = SwitchingIterable(null, 5).iterator()
        assertEquals(null, single.next())
        assertFalse(single.hasNext())
        assertThrows(NoSuchElementException::class.java) { single.next() }
        assertEquals(listOf('h', 'i'), SwitchingIterable("hi", 9).all())
        // Strings split into characters under kind 9 and also under -1.
        assertEquals(listOf('h'), SwitchingIterable("h", -1).all())
    }
}
