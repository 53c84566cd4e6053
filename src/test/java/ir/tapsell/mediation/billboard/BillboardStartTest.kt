package ir.tapsell.mediation.billboard

import android.content.Context
import app.billboard.BillboardComponentType
import app.billboard.BillboardConfigProvider
import app.util.Clock
import config.ComponentRegistry
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import registry.AdNetworkRegistry

/**
 * The SDK's own network starts with the others, with the key that the server's enabled-network
 * list gives, and fetches its config, which is stored and read back.
 */
class BillboardStartTest : SdkTest() {
    @Test
    fun networkStartsAndItsConfigIsFetchedAndStored() {
        assertNotNull(ComponentRegistry.getComponent(BillboardComponentType::class.java))
        assertTrue(AdNetworkRegistry.adNetworks.any { it.name == "Tapsell" })

        val fetch = SdkTestServer.awaitRequest("/api/v1/configs/")
        assertEquals("/api/v1/configs/5f1a2b3c4d5e6f7a8b9c1e00", fetch?.path)

        // The network's config reads the values the server sent, and keeps them in the SDK's store.
        assertTrue(eventually { BillboardConfigProvider.instance?.getInt("eventRequestChunkCount", -1) == 300 })
        assertEquals(500L, BillboardConfigProvider.instance!!.getDuration("impressionRecheckInterval", Clock.millis(0)).toMillis())
        val store = RuntimeEnvironment.getApplication().getSharedPreferences("tapsell_mediation_store", Context.MODE_PRIVATE)
        assertTrue(eventually { store.getString("billboard-config", "")!!.contains("\"eventRequestChunkCount\":300") })
    }
}
