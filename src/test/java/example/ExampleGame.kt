package example

import app.di.CoreComponent
import com.applovin.sdk.AppLovinStandIn
import config.ComponentRegistry
import ir.tapsell.mediation.HostAppRunner
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The README's start command: an application starts with the SDK (its manifest carries the app
 * key and the base URL of the stand-in server), and the game requests a rewarded ad and shows it;
 * this prints what the SDK did and each message that the game receives.
 */
@RunWith(HostAppRunner::class)
class ExampleGame {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            println("Stand-in server at ${SdkTestServer.server.baseUrl()}")
        }
    }

    @Test
    fun play() {
        println("Components started: ${ComponentRegistry.getComponentsByName().keys}")
        val core = ComponentRegistry.getComponent(CoreComponent::class.java) ?: return
        val config = core.getSdkConfig()
        eventually { config.getString("configId", "").isNotEmpty() }
        println("SDK config from the server: configId=${config.getString("configId", "")}, " +
            "endSessionTriggerTime=${config.getInt("endSessionTriggerTime", -1)}")
        eventually { core.getUserIdManager().getUserId() != null }
        println("User id: ${core.getUserIdManager().getUserId()}")

        UnityGame.start()
        Tapsell.requestRewardedAd("example-request", "5f1a2b3c4d5e6f7a8b9c0d1f")
        val filled = UnityGame.awaitMessage("OnSuccessfulRequest", "example-request") ?: return
        val adId = (stubserver.Json.parse(filled) as Map<*, *>)["adId"] as String

        // The game shows the ad; its user watches it to the end and closes it.
        Tapsell.showRewardedAd(adId)
        UnityGame.awaitMessage("OnAdImpression", adId)
        AppLovinStandIn.reward("ee55ff66aa77bb88")
        AppLovinStandIn.close("ee55ff66aa77bb88")
        UnityGame.awaitMessage("OnAdClosed", adId)
        println("The game received:")
        UnityGame.messages().forEach { (name, payload) -> println("  $name $payload") }
    }
}
