package app.deviceinfo

/**
 * Holds the shared [AndroidIdProvider].
 */
object DeviceInfoHolder {
    var instance: AndroidIdProvider? = null
}
