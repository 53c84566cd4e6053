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

/** The config's reads and its update listener, under the names the billboard's initializer uses. */
fun BillboardConfig.getTime(key: String, defaultValue: app.util.Duration) = getDuration(key, defaultValue)

fun BillboardConfig.getInteger(key: String, defaultValue: Int) = getInt(key, defaultValue)

fun BillboardConfig.addListener(onUpdate: () -> Unit) = addUpdateListener(onUpdate)
