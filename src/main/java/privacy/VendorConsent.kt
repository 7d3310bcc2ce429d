/*
 * Decodes a TCF v2 TC string only far enough to learn whether vendor VENDOR_ID has consent and
 * whether a type 0 publisher restriction covers it. One cursor reads the core segment bit by bit,
 * through the consent and legitimate-interest sections and then the restrictions, so every earlier
 * field must be consumed in order. Decoding failures and reads past the end yield null.
 */
package privacy

import java.util.Base64

/** The SDK vendor's entry in a TCF v2 TC string: consent, and a publisher restriction that disallows a purpose. */
class VendorConsent(@JvmField val consented: Boolean, @JvmField val restricted: Boolean) {
    companion object {
        const val VENDOR_ID = 736

        @JvmStatic
        fun decode(tcString: String?): VendorConsent? {
            // Only the segment before the first dot is the core; a null or empty core gives null.
            val core = tcString?.substringBefore('.')?.takeIf { it.isNotEmpty() } ?: return null
            return try {
                val bytes = Base64.getUrlDecoder().decode(core)
                // Bit 0 is the most significant bit of byte 0; for example, bit 9 is the
                // second-highest bit of byte 1.
                fun bit(i: Int) = bytes[i shr 3].toInt() shr (7 - (i and 7)) and 1
                var pos = 213 // end of the fixed core fields
                fun read(n: Int): Int {
                    var v = 0
                    repeat(n) { v = v shl 1 or bit(pos++) }
                    return v
                }
                fun ranges(): Boolean {
                    var hit = false
                    repeat(read(12)) {
                        val isRange = read(1) == 1
                        val start = read(16)
                        if (VENDOR_ID in start..(if (isRange) read(16) else start)) hit = true
                    }
                    return hit
                }
                fun section(): Boolean {
                    val max = read(16)
                    if (read(1) == 1) return ranges()
                    val at = pos + VENDOR_ID - 1
                    pos += max
                    // In a bitfield, vendor VENDOR_ID sits at offset VENDOR_ID - 1, and pos skips
                    // all max bits.
                    return VENDOR_ID <= max && bit(at) == 1
                }
                val consented = section()
                // The legitimate-interest section is read only to move the cursor past it.
                section()
                var restricted = false
                repeat(read(12)) {
                    read(6)
                    val type = read(2)
                    // The purpose id is discarded, and ranges() runs for every type so the cursor
                    // stays aligned.
                    if (ranges() && type == 0) restricted = true
                }
                VendorConsent(consented, restricted)
            } catch (e: Exception) {
                null
            }
        }
    }
}
