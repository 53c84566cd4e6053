package app.deviceinfo

/**
 * The installed Google Play services version.
 */
data class MobileServicesInfo(val versionCode: Long)
