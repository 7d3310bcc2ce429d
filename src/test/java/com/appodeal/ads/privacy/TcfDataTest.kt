/*
 * Checks TcfData as a value. Equal flags give equal objects and hash codes, a change in any one of
 * the three flags breaks equality, and toString names each field.
 */
package com.appodeal.ads.privacy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TcfDataTest {

    @Test
    fun equalFlagsAreEqualAndAnyDifferingFlagIsNot() {
        val data = TcfData(true, false, true)
        assertEquals(TcfData(true, false, true), data)
        assertEquals(TcfData(true, false, true).hashCode(), data.hashCode())
        assertNotEquals(TcfData(false, false, true), data)
        assertNotEquals(TcfData(true, true, true), data)
        assertNotEquals(TcfData(true, false, false), data)
        assertEquals("TcfData(gdprApplies=true, hasPurposeOneConsent=false, ccpaOptOut=true)", data.toString())
    }
}
