package example

import android.app.Activity
import com.adivery.HostPlay
import com.adivery.sdk.Adivery
import ir.tapsell.mediation.HostAppRunner
import ir.tapsell.mediation.SdkTestServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The README's host command: the stand-in of the ad SDK that loads the com/adivery plug-ins
 * creates them by class name from an app's settings and initializes them; the app then loads and
 * shows one interstitial and one rewarded ad through each, its user watches, clicks and closes
 * them, and this prints the callbacks that the host gives the app.
 */
@RunWith(HostAppRunner::class)
class AdiveryHostExample {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            SdkTestServer.server
        }
    }

    @Test
    fun play() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = HostPlay.settings()
        HostPlay.start(activity, settings)
        println("Host started the plug-ins: ${HostPlay.NETWORKS.map { Adivery.network(it)?.javaClass?.simpleName }}")
        for (network in HostPlay.NETWORKS) for (kind in listOf("interstitial", "rewarded")) {
            println("$network $kind: ${HostPlay.play(activity, network, kind)}")
        }
        println("Events the networks tracked: ${Adivery.trackedEvents()}")
        HostPlay.start(activity, HostPlay.settings("fail-"))
        for (network in HostPlay.NETWORKS) {
            println("$network rewarded at a failing placement: ${HostPlay.loadFailing(activity, network, "rewarded")}")
        }
    }
}
