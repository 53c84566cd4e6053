package ir.tapsell.mediation.legacy

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * One request for several native ads of the legacy network answers the game with each filled ad;
 * a count of one is refused.
 */
class MultipleNativeAdsTest : SdkTest() {
    @Test
    fun severalNativeAdsInOneRequest() {
        UnityGame.start()
        Tapsell.requestMultipleNativeAds("m-1", "5f1a2b3c4d5e6f7a8b9c1d04", 1)
        Tapsell.requestMultipleNativeAds("m-3", "5f1a2b3c4d5e6f7a8b9c1d04", 3)
        fun answers(requestId: String) = UnityGame.messages().filter { "\"$requestId\"" in it.second }
        assertTrue(eventually { answers("m-3").size >= 3 })
        val adIds = answers("m-3").filter { it.first == "OnSuccessfulRequest" }.map { (Json.parse(it.second) as Map<*, *>)["adId"] }
        assertEquals(3, adIds.distinct().size)
        assertEquals(emptyList<Any>(), answers("m-1"))
    }
}
