package ir.tapsell.mediation.core

import config.AppStatus
import config.SdkConfig

/**
 * The application's status as the SDK config's "appStatus" gives it; ACTIVE while the server has
 * sent none, or a value this SDK does not know.
 */
fun SdkConfig.state(): AppStatus =
    if (getString("appStatus", "") == AppStatus.IN_ACTIVE.name) AppStatus.IN_ACTIVE else AppStatus.ACTIVE
