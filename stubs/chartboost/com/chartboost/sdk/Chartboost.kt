// Stand-in for the Chartboost SDK (not available here), written for this project from the calls of
// the com/adivery Chartboost plug-in, with only the members it calls. It is not Chartboost's code.
package com.chartboost.sdk

import android.content.Context
import android.util.Log
import com.chartboost.sdk.Libraries.CBLogging
import com.chartboost.sdk.Model.CBError

/**
 * Rewarded videos by location, with the session started by [startWithAppId]. Every delegate call
 * is posted to the main looper and reaches the delegate set at that time. [cacheRewardedVideo]
 * answers didCacheRewardedVideo, or didFailToLoadRewardedVideo with SESSION_NOT_STARTED before the
 * start and NO_AD_FOUND for a location starting with "fail". [showRewardedVideo] shows a cached
 * video (didDisplayRewardedVideo; it is then on screen, see ChartboostStandIn), else answers
 * didFailToLoadRewardedVideo with NO_AD_FOUND.
 */
object Chartboost {
    enum class CBPIDataUseConsent { YES_BEHAVIORAL }

    internal val lock = Any()
    private var started = false
    private var consent: CBPIDataUseConsent? = null
    private var prefetchVideo = false
    private var autoCache = false
    private var loggingLevel: CBLogging.Level? = null
    private var delegate: ChartboostDelegate? = null
    private val cached = HashSet<String>()
    internal val onScreen = HashSet<String>()

    @JvmStatic
    fun setPIDataUseConsent(context: Context, consent: CBPIDataUseConsent) = synchronized(lock) {
        this.consent = consent
    }

    @JvmStatic
    fun startWithAppId(context: Context, appId: String, appSignature: String) {
        synchronized(lock) { started = true }
        log("started with app id $appId")
    }

    @JvmStatic
    fun setShouldPrefetchVideoContent(prefetch: Boolean) = synchronized(lock) { prefetchVideo = prefetch }

    @JvmStatic
    fun setAutoCacheAds(autoCache: Boolean) = synchronized(lock) { this.autoCache = autoCache }

    @JvmStatic
    fun setLoggingLevel(level: CBLogging.Level) = synchronized(lock) { loggingLevel = level }

    @JvmStatic
    fun setDelegate(delegate: ChartboostDelegate) = synchronized(lock) { this.delegate = delegate }

    @JvmStatic
    fun cacheRewardedVideo(location: String) {
        log("cache rewarded video $location")
        post { delegate ->
            val error = synchronized(lock) {
                when {
                    !started -> CBError.CBImpressionError.SESSION_NOT_STARTED
                    location.startsWith("fail") -> CBError.CBImpressionError.NO_AD_FOUND
                    else -> null.also { cached.add(location) }
                }
            }
            if (error == null) delegate?.didCacheRewardedVideo(location) else delegate?.didFailToLoadRewardedVideo(location, error)
        }
    }

    @JvmStatic
    fun showRewardedVideo(location: String) {
        val cachedNow = synchronized(lock) { cached.remove(location) }
        post { delegate ->
            if (cachedNow) {
                synchronized(lock) { onScreen.add(location) }
                delegate?.didDisplayRewardedVideo(location)
            } else {
                delegate?.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND)
            }
        }
    }

    internal fun post(block: (ChartboostDelegate?) -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { block(synchronized(lock) { delegate }) }
    }

    private fun log(message: String) {
        if (synchronized(lock) { loggingLevel } == CBLogging.Level.ALL) Log.d("Chartboost", message)
    }
}
