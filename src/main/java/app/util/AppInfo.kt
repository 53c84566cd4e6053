package app.util

/**
 * An installed app: its version, first install and last update times, and the installer.
 */
data class AppInfo(
    val packageName: String,
    val versionName: String?,
    val fit: Long,
    val lut: Long,
    val installer: String?,
)
