package app.deviceinfo

/**
 * Holds the shared [PlatformInfo].
 */
object PlatformInfoHolder {
    var instance: PlatformInfo? = null
}
