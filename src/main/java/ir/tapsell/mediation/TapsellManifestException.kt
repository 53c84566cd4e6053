package ir.tapsell.mediation

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * The host application's manifest lacks what the SDK needs, such as a valid app key.
 */
class TapsellManifestException(message: String) : TapsellException(message)
