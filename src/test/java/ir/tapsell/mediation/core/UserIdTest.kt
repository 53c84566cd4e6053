/*
 * Has the test server hand out a fixed user id, then follows it from the user info request (sent
 * with the app key in its app-id header) into the Core's user id manager and into a later config
 * fetch's user-id header.
 */
package ir.tapsell.mediation.core

import app.di.CoreComponent
import config.ComponentRegistry
import ir.tapsell.mediation.HostAppRunner
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Core fetches the user id, stores it and sends it in the user-id header of later requests.
 */
@RunWith(HostAppRunner::class)
class UserIdTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set before any test runs, so the first user info answer already carries this id.
            SdkTestServer.server.setUserId("user-core-1")
        }
    }

    @Test
    fun userIdIsFetchedStoredAndSentInLaterRequests() {
        val server = SdkTestServer.server
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)!!
        // Waits up to 10 s for the user info request the Core sends.
        val request = SdkTestServer.awaitRequest("/api/v1/user/info", 10_000)
        assertNotNull(request)
        assertEquals(SdkTestServer.APP_KEY, request!!.header("app-id"))
        assertTrue(eventually { core.getUserIdManager().getUserId() == "user-core-1" })
        // Any sdk-config request carrying the header is enough.
        assertTrue(eventually {
            server.requests("/api/v1/sdk-config/").any { it.header("user-id") == "user-core-1" }
        })
    }
}
