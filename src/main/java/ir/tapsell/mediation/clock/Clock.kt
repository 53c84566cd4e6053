package ir.tapsell.mediation.clock

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * The time of an (S)NTP server: [sync] asks the server once, and from then on [timeOffset] is the
 * server clock minus the device clock and [serverTime] the server's current time, in epoch
 * milliseconds. Both are null until a sync succeeds.
 */
class Clock {
    @Volatile
    private var offset: Long? = null

    fun timeOffset(): Long? = offset

    fun serverTime(): Long? = offset?.let { System.currentTimeMillis() + it }

    /** Asks the server at [host]:[port]; returns whether an answer came in [timeoutMillis]. */
    fun sync(host: String, port: Int, timeoutMillis: Int): Boolean = runCatching {
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMillis
            val request = ByteArray(PACKET_SIZE).apply { this[0] = CLIENT_MODE_VERSION_3 }
            val address = InetAddress.getByName(host)
            val sent = System.currentTimeMillis()
            writeTimestamp(request, TRANSMIT_OFFSET, sent)
            socket.send(DatagramPacket(request, request.size, address, port))
            val reply = DatagramPacket(ByteArray(PACKET_SIZE), PACKET_SIZE)
            socket.receive(reply)
            val received = System.currentTimeMillis()
            val serverReceived = readTimestamp(reply.data, RECEIVE_OFFSET)
            val serverSent = readTimestamp(reply.data, TRANSMIT_OFFSET)
            offset = ((serverReceived - sent) + (serverSent - received)) / 2
        }
        true
    }.getOrDefault(false)

    private companion object {
        const val PACKET_SIZE = 48
        const val CLIENT_MODE_VERSION_3: Byte = 0x1B
        const val RECEIVE_OFFSET = 32
        const val TRANSMIT_OFFSET = 40
        /** Seconds from 1900, where NTP time starts, to 1970. */
        const val EPOCH_OFFSET_SECONDS = 2_208_988_800L

        fun readTimestamp(data: ByteArray, at: Int): Long {
            var seconds = 0L
            var fraction = 0L
            for (i in 0 until 4) seconds = (seconds shl 8) or (data[at + i].toLong() and 0xFF)
            for (i in 4 until 8) fraction = (fraction shl 8) or (data[at + i].toLong() and 0xFF)
            return (seconds - EPOCH_OFFSET_SECONDS) * 1000 + fraction * 1000 / 0x1_0000_0000L
        }

        fun writeTimestamp(data: ByteArray, at: Int, millis: Long) {
            val seconds = millis / 1000 + EPOCH_OFFSET_SECONDS
            val fraction = (millis % 1000) * 0x1_0000_0000L / 1000
            for (i in 0 until 4) data[at + i] = (seconds shr (24 - 8 * i)).toByte()
            for (i in 0 until 4) data[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
