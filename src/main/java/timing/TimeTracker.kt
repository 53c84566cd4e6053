package timing

import config.SdkConfig

/**
 * The mediator's time settings, read from the SDK config.
 */
class TimeTracker(val config: SdkConfig)
