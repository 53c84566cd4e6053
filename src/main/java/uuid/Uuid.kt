/*
 * An immutable 128-bit identifier held as two Longs, with value equality, a hash, and conversion
 * to and from the 36-character text form with hex groups of 8-4-4-4-12. toString fills a byte
 * buffer group by group, from the last group to the first, through InstanceSource.formatBytesInto.
 * fromString parses each hex group, checks the hyphens and packs the groups into the two halves.
 * The companion's of returns the shared nil instance for all-zero bits.
 */
package uuid

import java.io.Serializable
import java.util.Comparator

class Uuid(mostSigBits: Long, leastSigBits: Long) : Serializable {

    private val mostSigBits: Long
    private val leastSigBits: Long

    init {
        this.mostSigBits = mostSigBits
        this.leastSigBits = leastSigBits
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj !is Uuid) {
            return false
        }

        val id = obj

        return mostSigBits == id.mostSigBits && leastSigBits == id.leastSigBits
    }

    /**
     * Folds the 64-bit xor of the two halves into 32 bits by xoring its upper and lower words;
     * e.g. a hilo of 0x0000000100000003 gives 1 xor 3 = 2.
     */
    override fun hashCode(): Int {
        val hilo = mostSigBits xor leastSigBits
        return (hilo shr 32).toInt() xor hilo.toInt()
    }

    override fun toString(): String {
        // With hyphens at indices 8, 13, 18 and 23, the groups occupy indices 0–7, 9–12, 14–17,
        // 19–22 and 24–35, the same spans that fromString reads.
        val uuidBytes = ByteArray(36)

        InstanceSource.formatBytesInto(leastSigBits, uuidBytes, 24, 6)
        uuidBytes[23] = '-'.code.toByte()

        InstanceSource.formatBytesInto(
            leastSigBits ushr 48,
            uuidBytes,
            19,
            2
        )
        uuidBytes[18] = '-'.code.toByte()

        InstanceSource.formatBytesInto(mostSigBits, uuidBytes, 14, 2)
        uuidBytes[13] = '-'.code.toByte()

        InstanceSource.formatBytesInto(
            mostSigBits ushr 16,
            uuidBytes,
            9,
            2
        )
        uuidBytes[8] = '-'.code.toByte()

        InstanceSource.formatBytesInto(
            mostSigBits ushr 32,
            uuidBytes,
            0,
            4
        )

        // Hex digits and hyphens are ASCII, so each byte decodes to one character.
        return uuidBytes.decodeToString()
    }

    companion object Factory {
        private val NIL = Uuid(0, 0)
        /**
         * Orders by mostSigBits and then by leastSigBits, comparing both as unsigned values, so a
         * half with its top bit set sorts after every half without it.
         */
        private val COMPARATOR = Comparator<Uuid> { uuid1, uuid2 ->
            if (uuid1.mostSigBits != uuid2.mostSigBits) java.lang.Long.compareUnsigned(
                uuid1.mostSigBits,
                uuid2.mostSigBits
            ) else java.lang.Long.compareUnsigned(
                uuid1.leastSigBits,
                uuid2.leastSigBits
            )
        }

        /**
         * Returns NIL for all-zero input, so of(0, 0) === nil(), whereas the constructor always
         * creates a new object.
         */
        fun of(mostSigBits: Long, leastSigBits: Long): Uuid {
            return if (mostSigBits == 0L && leastSigBits == 0L) nil() else Uuid(mostSigBits, leastSigBits)
        }

        fun nil(): Uuid {
            return NIL
        }

        @OptIn(ExperimentalStdlibApi::class)
        fun fromString(uuidString: String): Uuid {
            // The length is checked first. hexToLong throws IllegalArgumentException on non-hex
            // characters, and checkHyphenAt is called at each separator.
            if (uuidString.length != 36) {
                throw IllegalArgumentException("Expected a 36-char string in the standard uuid format.")
            }

            // hex groups 8-4-4-4-12, each followed by a hyphen except the last
            val bits = uuidString.hexToLong(startIndex = 0, endIndex = 8)
            InstanceSource.checkHyphenAt(uuidString, 8)
            val i1 = uuidString.hexToLong(startIndex = 9, endIndex = 13)
            InstanceSource.checkHyphenAt(uuidString, 13)
            val i2 = uuidString.hexToLong(startIndex = 14, endIndex = 18)
            InstanceSource.checkHyphenAt(uuidString, 18)
            val i3 = uuidString.hexToLong(startIndex = 19, endIndex = 23)
            InstanceSource.checkHyphenAt(uuidString, 23)

            // The fourth group becomes the top 16 bits above the 12-digit last group; e.g.
            // "…-8000-000000000001" gives 0x8000000000000001.
            val leastSigBits =
                uuidString.hexToLong(startIndex = 24, endIndex = 36) or (i3 shl 48)

            // The first group is shifted up 32 bits, the second up 16, and the third fills the low
            // 16 bits; e.g. "00000001-0002-0003-…" gives 0x0000000100020003. Going through of
            // means an all-zero string returns NIL.
            return of(bits shl 32 or (i1 shl 16) or i2, leastSigBits)
        }
    }

}
