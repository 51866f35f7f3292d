/*
 * Measures the device clock's offset from an NTP server with one UDP round trip and stores it
 * through the shared cacheClient. initialize sends a 48-byte client request stamped with the local
 * send time, checks the reply's mode and combines the four timestamps; readTimestamp and
 * writeTimestamp convert between milliseconds since 1970 and NTP's 64-bit seconds-since-1900 form.
 */
package ntp

import cache.NtpSource
import com.garvovex.edit.music.truetime.InvalidNtpServerResponseException
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * A small SNTP client (RFC 4330): asks ntpHost once for the time and keeps the offset from the
 * device clock in the cache. Without network initialize throws, and the device clock stays in use.
 */
class DateUtils {
    @Volatile
    var ntpHost: String = "pool.ntp.org"

    class CacheClient {
        @Volatile
        var cache: NtpSource? = null
    }

    companion object {
        @JvmStatic
        val instance = DateUtils()

        @JvmStatic
        val cacheClient = CacheClient()

        private const val NTP_PORT = 123
        private const val TIMEOUT_MS = 5000
        // Seconds from 1900-01-01 (NTP era) to 1970-01-01
        private const val SECONDS_1900_TO_1970 = 2208988800L
    }

    @Throws(IOException::class)
    fun initialize() {
        val address = InetAddress.getByName(ntpHost)
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val buffer = ByteArray(48)
            // LI 0, version 3, mode 3 (client)
            buffer[0] = 0x1B
            val requestTime = System.currentTimeMillis()
            writeTimestamp(buffer, 40, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, address, NTP_PORT))
            // The reply is read into the same buffer, over the request.
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTime = System.currentTimeMillis()
            // The low three bits hold the mode: 4 is server, 5 broadcast.
            val mode = buffer[0].toInt() and 0x7
            if (mode != 4 && mode != 5) throw InvalidNtpServerResponseException("unexpected NTP mode $mode")
            val receiveTime = readTimestamp(buffer, 32)
            val transmitTime = readTimestamp(buffer, 40)
            // Clock offset = ((T2 - T1) + (T3 - T4)) / 2
            val offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
            // With no cache set the offset is measured and logged but not kept.
            cacheClient.cache?.putOffset(offset)
            NtpLogger.log("offset $offset ms from $ntpHost")
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        var seconds = 0L
        var fraction = 0L
        for (i in 0 until 4) seconds = (seconds shl 8) or (buffer[offset + i].toLong() and 0xFF)
        for (i in 4 until 8) fraction = (fraction shl 8) or (buffer[offset + i].toLong() and 0xFF)
        // The fraction counts 2^32 parts of a second: 0x80000000 becomes 500 ms.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
    }

    private fun writeTimestamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000 + SECONDS_1900_TO_1970
        // 1500 ms gives fraction 500 * 2^32 / 1000 = 0x80000000; both fields go out big-endian.
        val fraction = (time % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0 until 4) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }
}
