package ir.dorravo

import ir.dorravo.AnalyticsServer.messages
import ir.dorravo.AnalyticsServer.parcels
import ir.dorravo.analytics.unity.MetrixUnity
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The game's events and revenues reach the server as messages of one stamped parcel; a currency
 * that is no constant's name is refused.
 */
class AnalyticsEventTest : SdkTest() {
    @Test
    fun eventsAndRevenuesReachTheServerStamped() {
        MetrixUnity.newEvent("level_up")
        MetrixUnity.newEvent("purchase_tap", mapOf<String, Any>("item" to "sword", "level" to 3))
        MetrixUnity.newRevenueCurrency("first_buy", 12.5, "USD")
        MetrixUnity.newRevenueByName("Gem pack", 3000.0)
        // The lowercase currency throws at the call, so it adds no message and the final count
        // stays at four.
        assertThrows(IllegalArgumentException::class.java) { MetrixUnity.newRevenueCurrency("bad_buy", 1.0, "usd") }

        // Waiting for at least four lets the messages arrive over several parcels; the exact count
        // is asserted only after the comparisons.
        assertTrue(eventually(15_000) { messages().size >= 4 })
        val byType = messages().groupBy { it["type"] }
        val events = byType.getValue("event")
        assertEquals(listOf("level_up", "purchase_tap"), events.map { it["slug"] })
        // The parsed body is expected to give whole numbers as Long, so the level 3 compares as
        // 3L.
        assertEquals(mapOf("item" to "sword", "level" to 3L), events[1]["attributes"])
        val revenues = byType.getValue("revenue")
        // The by-name revenue carries a name and no slug, and is expected with IRR although its
        // call named no currency.
        assertEquals(listOf("first_buy", null), revenues.map { it["slug"] })
        assertEquals(listOf(null, "Gem pack"), revenues.map { it["name"] })
        assertEquals(listOf("USD", "IRR"), revenues.map { it["currency"] })
        assertEquals(listOf(12.5, 3000.0), revenues.map { it["revenue"] })
        assertEquals(4, messages().size)

        val parcel = parcels().first()
        assertEquals("android", (parcel["device"] as Map<*, *>)["os"])
        assertEquals("ir.tapsell.mediation", (parcel["app"] as Map<*, *>)["packageName"])
        assertTrue((parcel["config"] as Map<*, *>)["timestamp"] is Long)
    }
}
