package ir.dorravo.internal

/**
 * An error that the analytics part raises itself; unchecked, as its Java callers throw it
 * undeclared.
 */
class MetrixException(message: String) : RuntimeException(message)
