/*
 * Returns the application key string from an app metadata bundle that is loaded once at
 * construction. The result is null when the bundle or the key is missing.
 */
package system.info

import app.deviceinfo.PackageInfoHelper

class AppKeyReader(
    applicationInfoHelper: PackageInfoHelper,
) {

    private val bundle = applicationInfoHelper.getAppMetaData()

    fun getAppKey(): String? {
        return bundle?.getString("ir.tapsell.mediation.APPLICATION_KEY", null)
    }
}
