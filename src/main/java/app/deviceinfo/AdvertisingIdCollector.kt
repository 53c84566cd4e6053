/*
 * Gathers three device values: the advertising id with its limit-ad-tracking flag, the app set id
 * with its scope, and the installed Play services version code. load() fills the three private
 * fields in that order. The read-only properties return whatever load() stored, which is null
 * before the first load() or when a fetch fails. load() must run off the main thread, because the
 * advertising-id fetch throws IllegalStateException there and the app set path blocks in
 * Tasks.await.
 */
package app.deviceinfo

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.InvocationTargetException
import ir.tapsell.mediation.core.LogTags
import logging.Logger2

class AdvertisingIdCollector(
    private val context: Context,
    private val appInfoHelper: PackageInfoHelper
) {
    private var _advertisingIdInfo: AdvertisingInfo? = null
    private var _appSetIdInfo: ApplicationSetInfo? = null
    private var _gmsVersionInfo: MobileServicesInfo? = null

    val advertisingIdInfo: AdvertisingInfo? get() = _advertisingIdInfo
    val appSetIdInfo: ApplicationSetInfo? get() = _appSetIdInfo
    val gmsVersionInfo: MobileServicesInfo? get() = _gmsVersionInfo

    fun load() {
        // The guard skips reloading once any field is non-null; if every fetch came back null, the
        // next call tries all three again.
        if (_advertisingIdInfo == null && _appSetIdInfo == null && _gmsVersionInfo == null) {
            _advertisingIdInfo = fetchAdvertisingId()
            _appSetIdInfo = fetchAppSetId()
            _gmsVersionInfo = fetchGmsVersion()
        }
    }


    private fun fetchAdvertisingId(): AdvertisingInfo? {
        // Binding to the service blocks, so this must run off the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("fetchAdvertisingId Cannot be called from the main thread")
        }
        // Without the Play Store package installed, no binding is attempted and the result is
        // null.
        if (appInfoHelper.getPackageInfo2("com.android.vending") == null) return null

        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            .setPackage("com.google.android.gms")
        // The connection is passed to bindService as the ServiceConnection, and its process.take()
        // supplies the binder that AdIdBinderClient reads.
        val connection = ErrorMapper()

        return try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) null
            else connection.process.take().let { binder ->
                AdIdBinderClient(binder).let { client ->
                    AdvertisingInfo(
                        id = client.getId(),
                        isLimitAdTrackingEnabled = client.getLimitAdTrackingEnabled()
                    )
                }
            }
        } catch (_: Exception) {
            // Any failure while reading the id or the flag yields null instead of propagating to
            // load().
            null
        } finally {
            context.unbindService(connection)
        }
    }

    /**
     * Every Play services step goes through reflection: AppSet.getClient(context), then
     * getAppSetIdInfo() on the client, then Tasks.await blocks this thread until the task
     * finishes, and getId and getScope are read from the result.
     */
    private fun fetchAppSetId(): ApplicationSetInfo? = try {
        val client = AppSet::class.java
            .getMethod("getClient", Context::class.java)
            .invoke(null, context)

        val task = client.javaClass.getMethod("getAppSetIdInfo")
            .invoke(client)

        val result = Tasks::class.java
            .getMethod("await", Task::class.java)
            .invoke(null, task)

        ApplicationSetInfo(
            id = result.javaClass.getMethod("getId")
                .invoke(result) as String,

            scope = result.javaClass.getMethod("getScope")
                .invoke(result) as Int

        )
    } catch (_: ClassNotFoundException) {
        Logger2.instance.w(
            LogTags.instance.utilsTag,
            "Google Play Services SDK not found for app set id!"
        )
        null

    } catch (_: InvocationTargetException) {
        // InvocationTargetException wraps anything thrown inside a reflected call, such as a
        // failed task surfacing from Tasks.await.
        Logger2.instance.w(
            LogTags.instance.utilsTag,
            "Google Play Services not available for app set id"
        )
        null

    } catch (ex: Exception) {
        // Any other failure, including a result whose id or scope is not a String or Int, is
        // logged as an error; every branch returns null.
        Logger2.instance.e(
            LogTags.instance.utilsTag,
            "Encountered an error getting app set id: $ex"
        )
        null
    }

    /**
     * Null when the Play services package is not installed; uses longVersionCode on API 28 (P) and
     * up, else the int versionCode widened to Long.
     */
    private fun fetchGmsVersion(): MobileServicesInfo? =
        appInfoHelper.getPackageInfo2("com.google.android.gms")?.let { info ->
            MobileServicesInfo(
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
            )
        }
}
