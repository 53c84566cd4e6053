package ir.tapsell.mediation.core

import config.SdkConfig

/**
 * The core's state, read from the SDK config.
 */
class CoreState(val sdkConfig: SdkConfig)
