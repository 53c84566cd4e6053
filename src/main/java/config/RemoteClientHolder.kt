package config

/**
 * Holds the shared [SdkConfig].
 */
object RemoteClientHolder {
    var instance: SdkConfig? = null
}
