package app.device

/**
 * The kind of the active network: "wifi", "cellular", "other" or "none".
 */
open class ConnectionInfo(@JvmField val connectionType: String)

class WifiConnectionInfo(@JvmField val routerBssId: String?) : ConnectionInfo("wifi")

/**
 * A cellular network: the data network type (a TelephonyManager NETWORK_TYPE value) and its
 * generation, the operator's codes, and the serving GSM cell where the app may read it.
 */
class CellularConnectionInfo(
    @JvmField val networkType: Int?,
    @JvmField val networkGeneration: String?,
    @JvmField val mnc: String?,
    @JvmField val mcc: String?,
    @JvmField val gsmCid: Int?,
    @JvmField val gsmLac: Int?,
) : ConnectionInfo("cellular")
