package ir.tapsell.mediation.liftoff

import com.vungle.ads.VungleStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/**
 * The Mediator starts the Liftoff adapter with the key of the server's enabled list; requests on
 * zones that name Liftoff fill through it, also after AppLovin fails, and a unit that fails does not.
 */
class LiftoffRequestTest : SdkTest() {
    @Test
    fun liftoffZonesAreAnswered() {
        UnityGame.start()
        Tapsell.requestRewardedAd("lf-r", "5f1a2b3c4d5e6f7a8b9c1a01")
        UnityGame.filledAdId("lf-r")
        assertEquals("local-stub-liftoff-app-id", VungleStandIn.appId)
        Tapsell.requestInterstitialAd("lf-i", "5f1a2b3c4d5e6f7a8b9c1a02")
        UnityGame.filledAdId("lf-i")
        Tapsell.requestBannerAd("lf-b", "5f1a2b3c4d5e6f7a8b9c1a03", 1)
        UnityGame.filledAdId("lf-b")
        Tapsell.requestRewardedAd("lf-second", "5f1a2b3c4d5e6f7a8b9c1a04")
        UnityGame.filledAdId("lf-second")
        Tapsell.requestInterstitialAd("lf-fail", "5f1a2b3c4d5e6f7a8b9c1a05")
        assertNotNull(UnityGame.awaitMessage("OnFailedRequest", "lf-fail"))
    }
}
