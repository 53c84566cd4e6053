/*
 * Classifies the active network's transport as a NetworkType2 value, but only when
 * ACCESS_NETWORK_STATE is granted. Without the permission, or when any exception is thrown, the
 * result is Unknown.
 */
package system.info

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkTypeDetector(private val context: Context) {
    /**
     * The manager is resolved once on first use, and it is null if the service lookup does not
     * return a ConnectivityManager.
     */
    private val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?
    }

    @SuppressLint("MissingPermission")
    fun getNetworkType(): NetworkType2 {
        return try {
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                val networkCapabilities =
                    connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)
                // Branches are checked in order, so a network with both Wi-Fi and VPN transports
                // reports Wifi, and VPN wins only without Wi-Fi or cellular. Null capabilities, as
                // with no active network, give NotConnected.
                when {
                    networkCapabilities == null -> NetworkType2.NotConnected
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType2.Wifi
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType2.Mobile
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType2.VPN
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType2.Ethernet
                    else -> NetworkType2.Unknown
                }
            } else {
                NetworkType2.Unknown
            }
        } catch (ex: Exception) {
            NetworkType2.Unknown
        }
    }
}
