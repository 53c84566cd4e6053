/*
 * Keeps one process-wide ReportManager and builds it on first request from core components, the
 * mediation repository, the shared request state store and the device time provider. Callers
 * should go through getReporter, because instance is lateinit and reading it before the first
 * getReporter call throws.
 */
package app.report

import components.CoreComponentHolder
import ir.tapsell.mediation.report.ReportManager
import app.mediation.network.MediationRepositoryHolder
import ad.request.state.AdNetworkState2
import ad.request.state.AdNetworkConfig2
import ad.request.state.RequestStateStore
import ad.request.state.AdNetworkConfigHolder
import app.devicetime.DeviceTimeInfoHolder

object ReportHolder {

    lateinit var instance: ReportManager

    fun getReporter(): ReportManager {
        // Builds only on the first call; every later call returns the same manager.
        if (!::instance.isInitialized) {
            val taskScheduler = CoreComponentHolder.coreComponent.getTaskScheduler()
            val repository = MediationRepositoryHolder.getInstance()
            val config = CoreComponentHolder.coreComponent.getSdkConfig()
            // Lazily creates the shared request state holder and its store
            if (AdNetworkState2.instance == null) {
                // The config holder is filled first because RequestStateStore needs a non-null
                // config; an existing config is reused.
                if (AdNetworkConfigHolder.config == null) {
                    AdNetworkConfigHolder.config = AdNetworkConfig2()
                }
                AdNetworkState2.instance = RequestStateStore(AdNetworkConfigHolder.config!!)
            }
            val requestStateHolder = AdNetworkState2.instance!!
            val deviceTimeProvider = DeviceTimeInfoHolder.getProvider()
            val moshiHolder = CoreComponentHolder.coreComponent.getMoshi()
            val dataStore = CoreComponentHolder.coreComponent.getPreferenceStore()
            instance = ReportManager(
                taskScheduler,
                repository,
                config,
                requestStateHolder,
                deviceTimeProvider,
                moshiHolder,
                dataStore
            )
        }
        return instance
    }
}
