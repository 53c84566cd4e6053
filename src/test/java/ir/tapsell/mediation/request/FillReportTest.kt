/*
 * Fills one rewarded request and waits until the Mediator's report manager holds pending reports.
 * It then schedules the ReportEventType task on that manager's scheduler, so the POST is made
 * within this test. The POST body is a JSON list of reports, and its FILL entry must carry the
 * requested zone id and the network name Applovin.
 */
package ir.tapsell.mediation.request

import components.MediatorComponent
import config.ComponentRegistry
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import reportevents.ReportEventType
import stubserver.Json

/**
 * A request's FILL report is kept with the pending reports and POSTed to the report endpoint.
 */
class FillReportTest : SdkTest() {
    @Test
    fun fillReportReachesTheServer() {
        UnityGame.start()
        Tapsell.requestRewardedAd("reported-1", "5f1a2b3c4d5e6f7a8b9c0d1f")
        assertNotNull(UnityGame.awaitMessage("OnSuccessfulRequest", "reported-1"))
        val reports = ComponentRegistry.getComponent(MediatorComponent::class.java)!!.reportManager
        assertTrue(eventually { reports.pendingReports.isNotEmpty() })

        reports.taskScheduler.schedule(ReportEventType)

        val post = SdkTestServer.awaitRequest("/api/v1/report/${SdkTestServer.APP_KEY}", 15_000)
        assertNotNull(post)
        // Other report types may share the list, so the FILL entry is picked by its type.
        val fill = (post!!.json() as List<*>).map { it as Map<*, *> }.first { it["type"] == "FILL" }
        assertEquals("5f1a2b3c4d5e6f7a8b9c0d1f", fill["zoneId"])
        assertEquals("Applovin", fill["adNetwork"])
    }
}
