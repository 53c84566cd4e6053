package ir.dorravo.internal

/**
 * The analytics part registers its JSON adapters on the SDK's Moshi.
 */
typealias JsonBuilder = ir.tapsell.mediation.core.moshi.MoshiHolder
