package ir.tapsell.mediation.core

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Wraps an error that escaped a task on one of the SDK's threads.
 */
class TapsellUnhandledException(cause: Throwable) : TapsellException(cause.message, cause)
