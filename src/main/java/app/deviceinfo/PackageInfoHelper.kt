/*
 * Answers package-manager queries about this app or another package: install state, SDK levels,
 * version name and code, installer, label and manifest meta-data. getPackageInfo2 is the shared
 * lookup and turns any lookup failure into null. The getters built on it therefore return null for
 * a missing package rather than throwing. Checks on Build.VERSION.SDK_INT pick the newer
 * PackageManager overloads where the platform has them.
 */
package app.deviceinfo

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

class PackageInfoHelper(private val context: Context) {

    /**
     * ApplicationInfo has minSdkVersion only from API 24 (N), so older devices get null even for
     * an installed package.
     */
    fun getMinSdkVersion(packageName: String = context.packageName): Int? =
        getPackageInfo2(packageName)
            ?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.N }
            ?.applicationInfo
            ?.minSdkVersion

    fun getTargetSdkVersion(packageName: String = context.packageName): Int? =
        getPackageInfo2(packageName)?.applicationInfo?.targetSdkVersion

    fun getVersionName(packageName: String = context.packageName): String? =
        getPackageInfo2(packageName)?.versionName

    fun getVersionCode(packageName: String = context.packageName): Long? =
        getPackageInfo2(packageName)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If the longVersionCode getter is missing at runtime, the NoSuchMethodError falls
                // back to the int versionCode.
                try {
                    it.longVersionCode
                } catch (_: NoSuchMethodError) {
                    it.versionCode.toLong()
                }
            } else it.versionCode.toLong()
        }

    fun checkKnownStoresInstalled(): Map<String, Boolean> {
        val stores = listOf(
            "com.android.vending",
            "com.farsitel.bazaar",
            "ir.mservices.market",
            "ir.divar",
            "cab.snapp.passenger",
            "com.dotin.wepod"
        )

        // A package counts as present when getPackageInfo2 finds it; associateWith keeps the
        // list's order in the returned map.
        return stores.associateWith { getPackageInfo2(it) != null }
    }

    /**
     * False when the installer is unknown or the lookup failed, since null never equals the Play
     * Store package name.
     */
    fun isInstalledFromPlayStore(packageName: String = context.packageName): Boolean =
        getInstallerPackageName(packageName) == "com.android.vending"

    fun getInstallerPackageName(packageName: String = context.packageName): String? =
        try {
            // Inside run, the unqualified getInstallerPackageName call resolves to
            // PackageManager's own method, not this one, so there is no recursion.
            context.packageManager.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    getInstallSourceInfo(packageName).installingPackageName
                else @Suppress("DEPRECATION") getInstallerPackageName(packageName)
            }
        } catch (_: Exception) {
            // An unknown package makes getInstallSourceInfo throw NameNotFoundException, which
            // ends here as null.
            null
        }

    fun getAppLabel(): String =
        context.applicationContext.applicationInfo.loadLabel(context.packageManager).toString()

    fun getPackageName2(): String = context.applicationContext.packageName

    /**
     * A null packageName means this app; the Bundle is null when the package is missing or
     * declares no meta-data.
     */
    fun getAppMetaData(packageName: String? = null): Bundle? {
        val pm = context.packageManager
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                pm.getApplicationInfo(packageName ?: context.packageName, flags)?.metaData
            } else {
                @Suppress("DEPRECATION")
                pm.getApplicationInfo(
                    packageName ?: context.packageName,
                    PackageManager.GET_META_DATA
                )?.metaData
            }
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Flags 0 requests only the basic PackageInfo; runCatching turns NameNotFoundException or any
     * other failure into null, which callers treat as not installed.
     */
    fun getPackageInfo2(packageName: String): PackageInfo? = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            context.packageManager.getPackageInfo(packageName, 0)
        }
    }.getOrNull()

}
