/*
 * A config read from the store named sdk-config, using the default map and update source of
 * AbstractConfig.
 */
package config

import config.PreferenceStore as DataStore
import ir.tapsell.mediation.core.moshi.MoshiHolder

class SdkConfig(
    moshi: MoshiHolder,
    storage: DataStore,
) : AbstractConfig(
    configName = "sdk-config",
    storage = storage,
    moshi = moshi,
)
