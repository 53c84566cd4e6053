package app.util

import app.deviceinfo.PackageInfoHelper

/**
 * Reads an installed app's info; a null package name means this app.
 */
class AppInfoSource(private val packages: PackageInfoHelper) {
    fun getAppInfo(packageName: String?): AppInfo? {
        val name = packageName ?: packages.getPackageName2()
        val info = packages.getPackageInfo2(name) ?: return null
        return AppInfo(name, info.versionName, info.firstInstallTime, info.lastUpdateTime, packages.getInstallerPackageName(name))
    }

    fun getVersionCode(packageName: String?): Long? = packages.getVersionCode(packageName ?: packages.getPackageName2())
}
