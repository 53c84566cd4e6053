package ir.dorravo.internal.init

/**
 * The analytics part starts from the SDK's one orchestrator.
 */
typealias Initializer = ir.tapsell.mediation.core.internal.init.Initializer
