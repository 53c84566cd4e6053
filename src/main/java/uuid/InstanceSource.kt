package uuid

/**
 * The hex helpers that [Uuid] formats and parses with.
 */
internal object InstanceSource {
    private const val DIGITS = "0123456789abcdef"

    /** Writes the low [count] bytes of [value] as 2 * [count] lower-case hex digits at [dstOffset]. */
    fun formatBytesInto(value: Long, dst: ByteArray, dstOffset: Int, count: Int) {
        var bits = value
        for (i in dstOffset + 2 * count - 1 downTo dstOffset) {
            dst[i] = DIGITS[(bits and 0xF).toInt()].code.toByte()
            bits = bits ushr 4
        }
    }

    fun checkHyphenAt(uuidString: String, index: Int) {
        require(uuidString[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${uuidString[index]}'" }
    }
}

/** The hex digits between [startIndex] and [endIndex] as a number; anything else throws. */
internal fun String.hexToLong(startIndex: Int, endIndex: Int): Long {
    var result = 0L
    for (i in startIndex until endIndex) {
        val digit = Character.digit(this[i], 16)
        if (digit < 0) throw NumberFormatException("Expected a hexadecimal digit at index $i, but was '${this[i]}'")
        result = (result shl 4) or digit.toLong()
    }
    return result
}
