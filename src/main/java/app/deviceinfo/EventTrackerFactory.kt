/*
 * Lazily builds one EventTracker. It first fills any empty holder with a PlatformInfo,
 * PackageInfoHelper or AndroidIdProvider for the held context, and reuses instances already placed
 * there.
 */
package app.deviceinfo

import app.di.ContextHolder

/**
 * Builds the shared [EventTracker] on first use.
 */
object EventTrackerFactory {
    private var instance: EventTracker? = null

    /**
     * Synchronized, so concurrent first calls build only one tracker.
     */
    @Synchronized
    fun getInstance(): EventTracker = instance ?: run {
        val context = ContextHolder.get()
        if (PlatformInfoHolder.instance == null) PlatformInfoHolder.instance = PlatformInfo(context)
        if (NetworkInfoHolder.instance == null) NetworkInfoHolder.instance = PackageInfoHelper(context)
        if (DeviceInfoHolder.instance == null) DeviceInfoHolder.instance = AndroidIdProvider(context)
        EventTracker(
            PlatformInfoHolder.instance!!, NetworkInfoHolder.instance!!, DeviceInfoHolder.instance!!,
            ServiceProvider.getInstance()
        ).also { instance = it }
    }

    fun create(): EventTracker = getInstance()
}
