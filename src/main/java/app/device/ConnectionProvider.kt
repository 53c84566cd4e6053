/*
 * Classifies the active network and adds what the system services expose for Wi-Fi or cellular.
 * getConnection takes the first matching case, so Wi-Fi wins when both transports are reported.
 * Cellular details come from cellular, which maps the data type through generation. Each system
 * call is wrapped in runCatching, so a refused permission or a thrown exception gives null fields.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.CellInfoGsm
import android.telephony.TelephonyManager

/**
 * Describes the active network; what Android does not let the app read stays null.
 */
class ConnectionProvider(private val context: Context) {
    fun getConnection(): ConnectionInfo {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // A missing ConnectivityManager, no active network or a thrown exception leaves
        // capabilities null, which reports none.
        val capabilities = runCatching { connectivity?.getNetworkCapabilities(connectivity.activeNetwork) }.getOrNull()
        return when {
            capabilities == null -> ConnectionInfo("none")
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WifiConnectionInfo(
                @Suppress("DEPRECATION")
                runCatching { context.applicationContext.getSystemService(WifiManager::class.java)?.connectionInfo?.bssid }.getOrNull()
            )
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellular()
            else -> ConnectionInfo("other")
        }
    }

    private fun cellular(): CellularConnectionInfo {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        val operator = telephony?.networkOperator.orEmpty()
        val type = runCatching { telephony?.dataNetworkType }.getOrNull()
        val cell = runCatching {
            telephony?.allCellInfo?.filterIsInstance<CellInfoGsm>()?.firstOrNull { it.isRegistered }?.cellIdentity
        }.getOrNull()
        return CellularConnectionInfo(
            type, type?.let(::generation), operator.drop(3).ifEmpty { null }, operator.take(3).ifEmpty { null },
            cell?.cid, cell?.lac,
        )
    }

    private fun generation(type: Int): String? = when (type) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
        TelephonyManager.NETWORK_TYPE_NR -> "5G"
        TelephonyManager.NETWORK_TYPE_UNKNOWN -> null
        else -> "3G"
    }
}
