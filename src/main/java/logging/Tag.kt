package logging

/**
 * Typed wrapper around a tag name. It is boxed only where used as a generic, as in Set<Tag>.
 */
@JvmInline
value class Tag(val value: String) {
    companion object {
        /** Gives Java callers the tag's value as it is stored. */
        @JvmStatic
        fun checkValue(value: String): String = value

        fun of(value: String): Tag = Tag(value)
    }
}
