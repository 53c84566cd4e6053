package app.billboard

import config.AbstractConfig
import config.DataStore
import ir.tapsell.mediation.core.moshi.MoshiHolder

/**
 * Config values kept under the "billboard-config" name in the given storage.
 */
class BillboardConfig(
    storage: DataStore,
    moshi: MoshiHolder
) : AbstractConfig(
    "billboard-config",
    storage,
    moshi
)
