package app.deviceinfo

/**
 * Holds the shared [PackageInfoHelper].
 */
object NetworkInfoHolder {
    var instance: PackageInfoHelper? = null
}
