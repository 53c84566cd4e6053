/*
 * Supplies diagnostic attributes about mediation state: how many stored reports there are of each
 * kind, plus the hosts and proxy failures recorded by the proxy manager. Both proxy collections
 * are emptied as they are read, so each call reports only what was recorded since the previous
 * call.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.sentry.ProviderRegistry
import app.proxy.ProxyManager
import provider.AttributeProvider

class MediationStateCollector(
    val sentry: ProviderRegistry,
    private val reportManager: ReportManager,
    private val proxyManager: ProxyManager
) : AttributeProvider {

    override fun getAttributes(): Map<String, Any> {
        // Counts stored reports by runtime class name, so two Fill reports and one Revenue report
        // give {"Fill": 2, "Revenue": 1}.
        val adNetworkReports =
            reportManager.reportStorage.toList()
                .groupBy { it::class.simpleName }
                .mapValues {
                    it.value.size
                }
        val notProxiedDomains = synchronized(proxyManager.unproxiedHosts) {
            proxyManager.unproxiedHosts.toList().also { proxyManager.unproxiedHosts.clear() }
        }
        val proxyFailures = synchronized(proxyManager.failureCounts) {
            proxyManager.failureCounts.toMap().also { proxyManager.failureCounts.clear() }
        }.mapKeys { it.key.toString() }
        return mapOf(
            "MediationReportsStorage" to adNetworkReports,
            "MediationNotProxiedDomains" to notProxiedDomains,
            "MediationProxyFailure" to proxyFailures
        )
    }
}
