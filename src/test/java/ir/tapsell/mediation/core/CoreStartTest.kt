/*
 * Makes no start call of its own under the host app runner, then checks that the Core is
 * registered by name and that the application id equals the test server's app key.
 */
package ir.tapsell.mediation.core

import app.di.ComponentProvider
import config.ComponentRegistry
import ir.tapsell.mediation.HostAppRunner
import ir.tapsell.mediation.SdkTestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The SDK starts itself when the application starts: provider, orchestrator, Core registered.
 */
@RunWith(HostAppRunner::class)
class CoreStartTest {
    @Test
    fun providerStartsTheCore() {
        assertTrue(ComponentRegistry.getComponentsByName()["Core"] is ComponentProvider)
        assertEquals(SdkTestServer.APP_KEY, ComponentRegistry.mediationApplicationId)
    }
}
