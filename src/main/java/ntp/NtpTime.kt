/*
 * Makes one SNTP round trip to host:port and returns, in milliseconds, how far the server's clock
 * is from System.currentTimeMillis.
 */
package ntp

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer

/** The offset of a time server's clock (SNTP) from the device's wall clock. */
object NtpTime {
    private const val EPOCH_1900_S = 2208988800L

    @JvmField val loaderLock = Any()
    @JvmField val valueLock = Any()
    @JvmField @Volatile var initialized = false
    @JvmField @Volatile var offsetMs = 0L
    @JvmField @Volatile var host = "pool.ntp.org"
    @JvmField @Volatile var port = 123
    @JvmField @Volatile var timeoutMs = 5000

    /**
     * Blocks on the network and throws if the host doesn't resolve or no answer comes within
     * timeoutMs; use closes the socket either way.
     */
    @JvmStatic
    fun fetchOffset(): Long = DatagramSocket().use { socket ->
        socket.soTimeout = timeoutMs
        val request = ByteArray(48)
        // Only the first of the 48 request bytes is set; the rest stay zero.
        request[0] = 0x1B
        val sent = System.currentTimeMillis()
        socket.send(DatagramPacket(request, 48, InetAddress.getByName(host), port))
        val answer = DatagramPacket(ByteArray(48), 48)
        socket.receive(answer)
        // The offset averages (server time at byte 32 minus sent) and (server time at byte 40
        // minus received), cancelling equal delays each way; for example, 600 and 410 give 505.
        val received = System.currentTimeMillis()
        ((readTime(answer.data, 32) - sent) + (readTime(answer.data, 40) - received)) / 2
    }

    private fun readTime(data: ByteArray, at: Int): Long {
        val buffer = ByteBuffer.wrap(data, at, 8)
        val seconds = buffer.int.toLong() and 0xFFFFFFFFL
        val fraction = buffer.int.toLong() and 0xFFFFFFFFL
        // Both words are read unsigned, seconds are moved from a 1900 base to 1970, and the
        // fraction is scaled to milliseconds; for example, a fraction of 0x80000000 adds 500.
        return (seconds - EPOCH_1900_S) * 1000 + fraction * 1000 / 0x100000000L
    }
}
