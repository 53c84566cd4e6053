/*
 * Skews the test server's clock by 90 s before any test runs, then polls the Clock component until
 * it has an offset and checks that offset and the server time it gives against the skew, each
 * within one second.
 */
package ir.tapsell.mediation.clock

import clock.ClockComponent
import config.ComponentRegistry
import ir.tapsell.mediation.HostAppRunner
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import kotlin.math.abs
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Clock takes its offset from the time server that the manifest names.
 */
@RunWith(HostAppRunner::class)
class ClockTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // 90_000 ms ahead, so the offset expected below is far from zero.
            SdkTestServer.server.setClockSkew(90_000)
        }
    }

    @Test
    fun offsetComesFromTheTimeServer() {
        val clock = ComponentRegistry.getComponent(ClockComponent::class.java)!!.clock()
        assertTrue(eventually { clock.timeOffset() != null })
        assertTrue(abs(clock.timeOffset()!! - 90_000) < 1_000)
        // Server time should be local time plus the offset: a local 1_000_000 gives about
        // 1_090_000.
        assertTrue(abs(clock.serverTime()!! - (System.currentTimeMillis() + 90_000)) < 1_000)
    }
}
