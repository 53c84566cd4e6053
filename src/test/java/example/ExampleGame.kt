package example

import app.di.CoreComponent
import com.unity3d.player.UnityPlayer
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
 * key and the base URL of the stand-in server), and the game requests a rewarded ad; this prints
 * what the SDK did and each message that the game receives.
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
        val config = core.getRemoteClient()
        eventually { config.getString("configId", "").isNotEmpty() }
        println("SDK config from the server: configId=${config.getString("configId", "")}, " +
            "endSessionTriggerTime=${config.getInt("endSessionTriggerTime", -1)}")
        eventually { core.getLogger().getUserId() != null }
        println("User id: ${core.getLogger().getUserId()}")

        UnityGame.start()
        Tapsell.requestRewardedAd("example-request", "5f1a2b3c4d5e6f7a8b9c0d1f")
        eventually(15_000) { UnityPlayer.messages.any { "example-request" in it[2] } }
        println("The game received: ${UnityGame.messages()}")
    }
}
