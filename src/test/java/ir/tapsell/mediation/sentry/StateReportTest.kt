package ir.tapsell.mediation.sentry

import app.di.CoreComponent
import app.mediation.bridge.SentryBridge
import config.ComponentRegistry
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * The periodic state report sends the attributes of the registered providers (here the session's).
 */
class StateReportTest : SdkTest() {
    private fun stateReports() = SdkTestServer.server.requests("/api/v1/error-report/envelope")
        .map { Json.parse(it.body().lines()[2]) as Map<*, *> }
        .filter { it["message"] == "Sentry Report" }

    @Test
    fun stateReportCarriesTheProvidersAttributes() {
        assertTrue(SdkTestServer.awaitWorkIdle())
        // The first report of the run may come before the Session registered; schedule a new run.
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)!!
        core.getTaskScheduler().cancel("tapsell_sentry_report_task")
        ComponentRegistry.getComponent(SentryBridge::class.java)!!.settings.initializeSentryReportSchedulerConfig()

        assertTrue(eventually { stateReports().any { (it["extra"] as Map<*, *>).containsKey("Session Count") } })
        val extra = stateReports().last()["extra"] as Map<*, *>
        assertTrue(extra.containsKey("SentryReportCount"))
    }
}
