/*
 * Fills, shows and clicks one AppLovin rewarded ad, waits until the report manager holds at least
 * four pending reports, then schedules the ReportEventType task so they are posted. Every POST
 * under the report path is parsed as a JSON list and merged with the others, since the reports may
 * be split across posts.
 */
package ir.tapsell.mediation.show

import com.applovin.sdk.AppLovinStandIn
import components.MediatorComponent
import config.ComponentRegistry
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import reportevents.ReportEventType

/**
 * A shown ad's impression and revenue reports reach the report endpoint.
 */
class ImpressionReportTest : SdkTest() {
    @Test
    fun impressionReportsReachTheServer() {
        UnityGame.start()
        Tapsell.requestRewardedAd("r-1", "5f1a2b3c4d5e6f7a8b9c0d1f")
        val adId = UnityGame.filledAdId("r-1")
        Tapsell.showRewardedAd(adId)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))
        AppLovinStandIn.click("ee55ff66aa77bb88")
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", adId))
        val reports = ComponentRegistry.getComponent(MediatorComponent::class.java)!!.reportManager
        assertTrue(eventually { reports.pendingReports.size >= 4 })

        reports.taskScheduler.schedule(ReportEventType)

        val sent = mutableListOf<Map<*, *>>()
        assertTrue(eventually(15_000) {
            // The list is rebuilt on each check, so reports from earlier checks are not counted
            // twice.
            sent.clear()
            SdkTestServer.server.requests("/api/v1/report/").forEach { post ->
                (post.json() as List<*>).forEach { sent.add(it as Map<*, *>) }
            }
            sent.any { it["type"] == "REVENUE" } && sent.any { it["type"] == "IMPRESSION" && it["state"] == "CLICKED" }
        })
        // The INITIAL impression's requestId is the shown ad id, not the request id r-1.
        assertTrue(sent.any { it["type"] == "IMPRESSION" && it["state"] == "INITIAL" && it["requestId"] == adId })
    }
}
