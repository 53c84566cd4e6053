// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import org.json.JSONArray

object AdLogger {
    private const val TAG = "Adivery"

    @Volatile
    var enabled = false

    fun debug(message: String) {
        if (enabled) Log.d(TAG, message)
    }

    fun info(message: String) {
        if (enabled) Log.i(TAG, message)
    }

    fun warning(message: String) {
        if (enabled) Log.w(TAG, message)
    }

    fun error(message: String, error: Throwable? = null) {
        if (enabled) Log.e(TAG, message, error)
    }
}

object AdUtils {
    /** Runs [block] now on the main thread, else posts it to the main looper. */
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density

    /** The application's icon resource as a stream; null when it has none that opens. */
    fun getAppIconStream(context: Context): InputStream? = try {
        context.resources.openRawResource(context.applicationInfo.icon)
    } catch (e: Exception) {
        null
    }
}

/** The device's advertising id as the host read it when it started. */
object AdIdProvider {
    @Volatile
    private var adId: String? = null

    fun getAdId(): String? = adId

    internal fun load(context: Context) {
        adId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}

/** The host's store of downloaded ad assets, a folder of the app's files. */
object AssetStore {
    @Volatile
    internal var root: File? = null

    fun open(path: String): InputStream = FileInputStream(File(root, path))
}

class AdiveryError(val errorCode: Int, message: String) : Exception(message)

/** A banner's size in dp; a width of -1 is the screen's width, a height of -2 the default height. */
class BannerSize(val width: Int, val height: Int)

/** The activity now resumed, followed through the application's activity callbacks. */
class ActivityHolder(initial: Activity?) : Application.ActivityLifecycleCallbacks {
    @Volatile
    private var resumed = WeakReference(initial)

    fun getActivity(): Activity? = resumed.get()

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed.get() === activity) resumed = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** The impression caps that the host's own network sends. */
class ImpressionCapManager {
    private val caps = ArrayList<Any>()

    fun loadCaps(impressionCaps: JSONArray) = synchronized(caps) {
        caps.clear()
        for (i in 0 until impressionCaps.length()) caps.add(impressionCaps.get(i))
    }
}

/** The host's log table of ad requests, kept in memory. */
class LocalDb {
    class LogRow(val createdAt: String, val adId: String?, val placementId: String, val placementType: String) {
        var response: String? = null
        var duration: String? = null
        var displayed = false
        var shown: String? = null
    }

    private val rows = ArrayList<LogRow>()

    fun insertLog(createdAt: String, adId: String?, placementId: String, placementType: String): Long =
        synchronized(rows) {
            rows.add(LogRow(createdAt, adId, placementId, placementType))
            rows.size.toLong()
        }

    /** Sets the given fields of row [id] (as [insertLog] returned it); the others keep their values. */
    fun updateLog(
        id: Long,
        response: String? = null,
        duration: String? = null,
        displayed: Boolean? = null,
        shown: String? = null
    ) = synchronized(rows) {
        rows.getOrNull(id.toInt() - 1)?.let { row ->
            response?.let { row.response = it }
            duration?.let { row.duration = it }
            displayed?.let { row.displayed = it }
            shown?.let { row.shown = it }
        }
    }

    fun rows(): List<LogRow> = synchronized(rows) { ArrayList(rows) }
}

/** Hands parsed ads to the plug-in on the main looper. */
class AdManager {
    private val handler = Handler(Looper.getMainLooper())

    fun deliver(block: () -> Unit) {
        handler.post(block)
    }
}

/** Records the events of one network serving one placement in the host's event log. */
class EventTracker(private val network: String, private val placementId: String) {
    fun track(event: String) = Adivery.record("$network $placementId $event")
}

fun interface LoadHandler {
    fun onNetworkFailed()
}

/** A load under way: the network entry serving it, and its handler, which logs a network's failure. */
class PlacementLoad(private val entry: AdNetworks.AdNetworkEntry) {
    private val handler = LoadHandler { entry.eventTracker.track("network_failed") }

    fun getNetworkEntry(): AdNetworks.AdNetworkEntry = entry

    fun getLoadHandler(): LoadHandler = handler
}

/** A placement of the host's own network, with the policy of its server: [backoff] in seconds. */
class Placement(val placementId: String, private val backoff: Int, private val active: Boolean) {
    @Volatile
    private var lastShownAt = 0L

    fun isActive(): Boolean = active

    fun isBackedOff(): Boolean = lastShownAt != 0L && System.currentTimeMillis() < lastShownAt + backoff * 1000L

    fun recordShown() {
        lastShownAt = System.currentTimeMillis()
    }
}
