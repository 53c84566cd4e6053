package ir.tapsell.mediation.core

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.CoreComponent
import config.ComponentRegistry
import configfetch.OneTimeConfigFetch
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The Core fetches the SDK config from the server and applies it; a failed fetch keeps it, and a
 * number past Long's range fails none.
 */
class SdkConfigFetchTest : SdkTest() {
    @Test
    fun configFromServerIsAppliedAndKeptWhenAFetchFails() {
        val server = SdkTestServer.server
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)!!
        val config = core.getSdkConfig()
        assertTrue(eventually { config.getInt("endSessionTriggerTime", -1) == 20000 })
        assertEquals("local-stub-config-1", config.getString("configId", ""))
        // The fetch that follows the user id must be over before the failing one starts.
        assertTrue(SdkTestServer.awaitWorkIdle())
        val fetches = server.requests("/api/v1/sdk-config/").size

        server.setSdkConfig(mapOf<String, Any>("endSessionTriggerTime" to 1))
        server.failNext("/api/v1/sdk-config/", 500)
        core.getTaskScheduler().schedule(OneTimeConfigFetch)

        assertTrue(eventually { server.requests("/api/v1/sdk-config/").size > fetches })
        // The failed fetch waits for its retry, and nothing was applied meanwhile.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(eventually {
            work.getWorkInfosForUniqueWork(OneTimeConfigFetch.taskName()).get()
                .any { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 }
        })
        assertEquals(20000, config.getInt("endSessionTriggerTime", -1))

        // A whole number past Long's range is read as a Double, and the config still applies.
        server.setSdkConfig(mapOf("endSessionTriggerTime" to 1, "largestId" to BigInteger("18446744073709551616")))
        core.getTaskScheduler().schedule(OneTimeConfigFetch)
        assertTrue(eventually { config.getInt("endSessionTriggerTime", -1) == 1 })
    }
}
