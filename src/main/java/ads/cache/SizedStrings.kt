package ads.cache

/**
 * Utilities regarding strings
 */
internal object SizedStrings {

    /**
     * Builds a string with a sized buffer; expression is the source text it stands for, unused.
     */
    fun build(size: Int, string: String, @Suppress("UNUSED_PARAMETER") expression: String) =
        StringBuilder(size).append(string).toString()
}
