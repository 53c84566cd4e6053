package ir.tapsell.mediation

import components.MediatorComponent
import config.ComponentRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Mediator starts from the init provider with the manifest's app key; a key that is not 24 hex
 * digits or a UUID stops it with TapsellManifestException.
 */
@RunWith(HostAppRunner::class)
class MediatorStartTest {
    @Test
    fun appKeyIsChecked() {
        assertNotNull(ComponentRegistry.getComponent(MediatorComponent::class.java))
        assertEquals(SdkTestServer.APP_KEY, ComponentRegistry.mediationApplicationId)

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("ir.tapsell.mediation.APPLICATION_KEY", "not-a-key")
        ir.tapsell.mediation.MediationRegistry.registry = null
        system.info.AppKeyReaderHolder.instance = null
        assertThrows(TapsellManifestException::class.java) { MediatorInitializer().preInitialize(app) }
    }
}
