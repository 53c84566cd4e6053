package ir.tapsell.mediation.core.internal

/**
 * An error that the SDK raises itself.
 */
open class TapsellException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
