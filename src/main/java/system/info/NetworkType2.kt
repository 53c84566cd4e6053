package system.info

/**
 * The kind of the active network connection.
 */
enum class NetworkType2 {
    NotConnected,
    Wifi,
    Mobile,
    VPN,
    Ethernet,
    Unknown,
}
