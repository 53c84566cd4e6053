package system.info

/**
 * Holds the shared TelephonyInfo.
 */
object TelephonyInfoHolder {
    var instance: TelephonyInfo? = null
}
