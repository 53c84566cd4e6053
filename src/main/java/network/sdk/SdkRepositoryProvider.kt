/*
 * Builds one SdkRepository lazily on the first getInstance call. Along the way it fills any empty
 * shared holders for Moshi, config and the Retrofit generator, and reuses holders that are already
 * set.
 */
package network.sdk

import app.di.HttpClientProvider
import config.PreferenceStoreProvider
import config.RemoteClientHolder
import config.SdkConfig
import app.deviceinfo.EventTrackerFactory
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.moshi.MoshiHolder2 as MoshiProvider

internal object SdkRepositoryProvider {

    private lateinit var instance: SdkRepository

    fun getInstance(): SdkRepository {
        if (!::instance.isInitialized) {
            val deviceInfoProvider = EventTrackerFactory.create()
            // SdkConfig needs the Moshi holder, so when both are empty Moshi is created first.
            if (RemoteClientHolder.instance == null) {
                if (MoshiProvider.instance == null) {
                    MoshiProvider.instance = MoshiHolder()
                }
                RemoteClientHolder.instance = SdkConfig(
                    MoshiProvider.instance!!,
                    PreferenceStoreProvider.get()
                )
            }
            val tapsellConfig = RemoteClientHolder.instance!!
            // This check matters when the config holder was already set but the Moshi holder was
            // still empty.
            if (MoshiProvider.instance == null) {
                MoshiProvider.instance = MoshiHolder()
            }
            val moshiHolder = MoshiProvider.instance!!
            if (RemoteApiHolder.instance == null) {
                RemoteApiHolder.instance = RetrofitServiceGenerator(HttpClientProvider.getClient())
            }
            val retrofit = RemoteApiHolder.instance!!
            // Later calls return this same repository, so holders changed afterwards are not
            // picked up.
            instance = SdkRepository(deviceInfoProvider, tapsellConfig, moshiHolder, retrofit)
        }
        return instance
    }
}
