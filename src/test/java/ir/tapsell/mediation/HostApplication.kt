/*
 * Sets up connectivity in attachBaseContext, which Android calls before onCreate, so code that
 * runs at the application's start already sees a connected Wi-Fi network.
 */
package ir.tapsell.mediation

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The host application, on a device whose Wi-Fi is connected and validated, as WorkManager's
 * network constraint asks (Robolectric's default network has no internet capability).
 */
class HostApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val manager = base.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        // The legacy NetworkInfo marks Wi-Fi as connected and available for code that reads the
        // active network info.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the network that the shadow reports as active, so
        // capability queries on it find internet and validated.
        connectivity.setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
