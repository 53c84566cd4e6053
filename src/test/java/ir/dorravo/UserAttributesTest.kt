/*
 * Makes the first parcel fail with a 500, sends attributes and then a custom id, and reads the
 * messages of both recorded parcels in order. The resent messages must keep their ids.
 */
package ir.dorravo

import ir.dorravo.AnalyticsServer.PARCEL_PATH
import ir.dorravo.AnalyticsServer.messages
import ir.dorravo.analytics.unity.MetrixUnity
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * User attributes and the custom id reach the server as their messages; those of a parcel that the
 * server refused go again with the next one.
 */
class UserAttributesTest : SdkTest() {
    @Test
    fun attributesAndCustomIdReachTheServerAfterARefusedParcel() {
        val server = SdkTestServer.server
        // Set before the calls, so the parcel that carries the two attribute messages is the one
        // refused.
        server.failNext(PARCEL_PATH, 500)
        MetrixUnity.setUserAttributes(mapOf<String, Any>("team" to "red"))
        MetrixUnity.setUserGender("FEMALE")
        assertTrue(eventually(15_000) { server.requests(PARCEL_PATH).size == 1 })

        MetrixUnity.setUserCustomId("player-7")
        assertTrue(eventually(15_000) { server.requests(PARCEL_PATH).size == 2 })
        // The refused parcel is still recorded with its two messages, so dropping two leaves the
        // second parcel's three: both resent attributes and the identify.
        val sent = messages().drop(2)
        assertEquals(listOf("userAttributes", "userAttributes", "identify"), sent.map { it["event"] })
        assertEquals(mapOf("team" to "red"), sent[0]["customAttributes"])
        assertEquals(mapOf("gender" to "FEMALE"), sent[1]["attributes"])
        assertEquals("player-7", sent[2]["identity"])
        // The resent messages carry the same ids as in the refused parcel.
        assertEquals(sent.take(2).map { it["id"] }, messages().take(2).map { it["id"] })
    }
}
