package app.util

import android.content.Context
import android.net.Uri
import android.provider.Settings
import app.deviceinfo.AdvertisingIdCollector
import app.deviceinfo.AndroidIdProvider
import device.id.OpenDeviceIdProvider
import device.id.OpenDeviceServiceConnection

/**
 * The device's advertising ids, each null where it can't be had.
 */
class AdInfo(
    private val context: Context,
    private val advertisingIds: AdvertisingIdCollector,
    private val androidIds: AndroidIdProvider,
) {
    /** Google's advertising id, once the Core loaded it. */
    val advertisingIdInfo: AdvertisingIdInfo?
        get() = advertisingIds.advertisingIdInfo?.let { AdvertisingIdInfo(it.id, it.isLimitAdTrackingEnabled) }

    val oaidInfo: OpenDeviceIds by lazy {
        runCatching { OpenDeviceIdProvider(OpenDeviceServiceConnection(context), context).getOpenDeviceIds() }
            .getOrElse { OpenDeviceIds(null, null) }
    }

    /** From the Facebook app's provider, when it is installed. */
    val facebookAttributionId: String?
        get() = runCatching {
            context.contentResolver.query(Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"), arrayOf("aid"), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull()

    /** Fire OS keeps its advertising id and its limit in the system settings. */
    val amazonAdvertisingId: String?
        get() = runCatching { Settings.Secure.getString(context.contentResolver, "advertising_id") }.getOrNull()

    val amazonLimit: Boolean?
        get() = runCatching { Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking") != 0 }.getOrNull()

    fun androidId(): String? = runCatching { androidIds.getAndroidId() }.getOrNull()
}

data class AdvertisingIdInfo(val advertisingId: String?, val isLimitAdEnabled: Boolean?)
