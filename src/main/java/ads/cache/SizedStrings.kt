package ads.cache

/**
 * Utilities regarding strings
 */
internal object SizedStrings {

    /**
     * Builds a string with a sized buffer.
     */
    fun buildSizedString(size: Int, string: String) =
        StringBuilder(size).append(string).toString()
}
