/*
 * Lazily builds one AdvertisingIdCollector for the held context, filling the shared
 * PackageInfoHelper holder first if it is empty. The method is synchronized, so concurrent first
 * calls create only one.
 */
package app.deviceinfo

import app.di.ContextHolder

/**
 * Builds the shared [AdvertisingIdCollector] on first use.
 */
object ServiceProvider {
    private var instance: AdvertisingIdCollector? = null

    @Synchronized
    fun getInstance(): AdvertisingIdCollector = instance ?: run {
        val context = ContextHolder.get()
        if (NetworkInfoHolder.instance == null) NetworkInfoHolder.instance = PackageInfoHelper(context)
        AdvertisingIdCollector(context, NetworkInfoHolder.instance!!).also { instance = it }
    }
}
