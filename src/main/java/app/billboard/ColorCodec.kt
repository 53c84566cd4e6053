/*
 * Converts between color strings of the form #RRGGBB or #AARRGGBB and packed ARGB integers.
 */
package app.billboard

object ColorCodec {
    /**
     * Input that does not start with # or is not 7 or 9 characters long throws
     * IllegalStateException through error; bad hex digits throw NumberFormatException from toLong.
     */
    fun parseColor(color: String): Int {
        val algo1 = if (color.startsWith("#")) {
            val length = color.length
            if (length != 7 && length != 9) {
                val lenMsg = "Invalid color length: $color (${color.length})"
                error(lenMsg)
            } else {
                val substring = color.substring(1)
                val long = substring.toLong(16)
                // #RRGGBB has no alpha part, so it is made fully opaque
                val long2 = if (color.length == 7) {
                    // Example: #ff0000 reads as 0xff0000 and becomes 0xffff0000.
                    long or 0xff000000L
                } else {
                    long
                }
                long2.toInt()
            }
        } else {
            val format = "Invalid color format: ".plus(if (color.isEmpty()) "''" else color)
            error(format)
        }
        return algo1
    }

    fun formatColor(value: Int): String {
        // Fully opaque colors are written as six digits, so #ff0000 comes back unchanged after a
        // round trip; all others keep eight digits.
        return if (0xff and value.shr(24) == 0xff) {
            String.format("#%06x", (0xffffff and value))
        } else {
            String.format("#%08x", value)
        }
    }
}
