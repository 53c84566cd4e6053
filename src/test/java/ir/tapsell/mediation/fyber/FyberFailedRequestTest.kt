package ir.tapsell.mediation.fyber

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Test

/**
 * A zone whose only Fyber spot has no fill answers OnFailedRequest.
 */
class FyberFailedRequestTest : SdkTest() {
    @Test
    fun failingSpotAnswersFailedRequest() {
        UnityGame.start()
        Tapsell.requestRewardedAd("ff-1", "5f1a2b3c4d5e6f7a8b9c1c04")
        assertNotNull("no OnFailedRequest in ${UnityGame.messages()}", UnityGame.awaitMessage("OnFailedRequest", "ff-1"))
    }
}
