package logging

/**
 * Typed wrapper around a tag name. It is boxed only where used as a generic, as in Set<Tag>.
 */
@JvmInline
value class Tag(val value: String)
