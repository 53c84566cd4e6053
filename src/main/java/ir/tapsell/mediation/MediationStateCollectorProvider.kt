/*
 * Lazily builds one shared MediationStateCollector from core components. If ProxyManagerHolder has
 * no ProxyManager yet, one is created and stored there first, so later users of the holder get the
 * same instance.
 */
package ir.tapsell.mediation

import app.proxy.ProxyManager
import app.proxy.ProxyManagerHolder
import app.report.ReportHolder
import components.CoreComponentHolder

object MediationStateCollectorProvider {
    private var instance: MediationStateCollector? = null

    fun getInstance(): MediationStateCollector {
        if (instance == null) {
            val sentry = CoreComponentHolder.sentryComponent.sentryComponent
            val reportManager = ReportHolder.getReporter()
            if (ProxyManagerHolder.instance == null) {
                ProxyManagerHolder.instance =
                    ProxyManager(CoreComponentHolder.coreComponent.getSdkConfig())
            }
            val proxyManager = ProxyManagerHolder.instance!!
            instance =
                MediationStateCollector(sentry, reportManager, proxyManager)
        }
        // Later calls return the cached collector and do not look at the holders again.
        return instance!!
    }
}
