// Stand-in for the ironSource mediation SDK (not available here), written for this project from the
// calls of the com/adivery ironSource plug-in, with only the members it calls. It is not
// ironSource's code.
package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.logger.IronSourceLogger
import com.ironsource.mediationsdk.logger.LogListener
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener

/**
 * One interstitial and one rewarded video at a time for the app key given to [init]. Every
 * listener call is posted to the main looper and reaches the listener set at that time. A load
 * answers Ready, or LoadFailed: code 508 before init, 509 ("No ads to show") for an app key starting
 * with "fail" (loads here name no placement, so the app key is what fails). A show of a loaded ad
 * opens it (it is then on screen, see IronSourceStandIn); of none, ShowFailed with 509. Each API
 * call is logged to the log listener (tag API).
 */
object IronSource {
    const val INIT_NOT_FINISHED = 508
    const val NO_FILL = 509

    internal val lock = Any()
    private var appKey: String? = null
    private var logListener: LogListener? = null
    @Volatile
    internal var interstitialListener: InterstitialListener? = null
    @Volatile
    internal var rewardedListener: RewardedVideoManualListener? = null
    private var interstitialReady = false
    private var rewardedReady = false
    internal var onScreen: Boolean? = null // null: nothing; else whether the ad on screen is rewarded

    @JvmStatic
    fun init(activity: Activity?, appKey: String, listener: InitializationListener? = null) {
        synchronized(lock) { this.appKey = appKey }
        log("init $appKey")
        post { listener?.onInitializationComplete() }
    }

    @JvmStatic
    fun setLogListener(listener: LogListener) = synchronized(lock) { logListener = listener }

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener) = synchronized(lock) { interstitialListener = listener }

    @JvmStatic
    fun setManualLoadRewardedVideo(listener: RewardedVideoManualListener) = synchronized(lock) { rewardedListener = listener }

    @JvmStatic
    fun removeRewardedVideoListener() = synchronized(lock) { rewardedListener = null }

    @JvmStatic
    fun loadInterstitial() {
        log("loadInterstitial")
        post {
            val error = loadError().also { if (it == null) synchronized(lock) { interstitialReady = true } }
            val listener = synchronized(lock) { interstitialListener }
            if (error == null) listener?.onInterstitialAdReady() else listener?.onInterstitialAdLoadFailed(error)
        }
    }

    @JvmStatic
    fun loadRewardedVideo() {
        log("loadRewardedVideo")
        post {
            val error = loadError().also { if (it == null) synchronized(lock) { rewardedReady = true } }
            val listener = synchronized(lock) { rewardedListener }
            if (error == null) listener?.onRewardedVideoAdReady() else listener?.onRewardedVideoAdLoadFailed(error)
        }
    }

    @JvmStatic
    fun showInterstitial() {
        log("showInterstitial")
        val ready = synchronized(lock) { interstitialReady.also { interstitialReady = false } }
        post {
            val listener = synchronized(lock) { interstitialListener.also { if (ready) onScreen = false } }
            if (ready) {
                listener?.onInterstitialAdOpened()
                listener?.onInterstitialAdShowSucceeded()
            } else {
                listener?.onInterstitialAdShowFailed(IronSourceError(NO_FILL, "No ads to show"))
            }
        }
    }

    @JvmStatic
    fun showRewardedVideo() {
        log("showRewardedVideo")
        val ready = synchronized(lock) { rewardedReady.also { rewardedReady = false } }
        post {
            val listener = synchronized(lock) { rewardedListener.also { if (ready) onScreen = true } }
            if (ready) {
                listener?.onRewardedVideoAdOpened()
                listener?.onRewardedVideoAdStarted()
            } else {
                listener?.onRewardedVideoAdShowFailed(IronSourceError(NO_FILL, "No ads to show"))
            }
        }
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun loadError(): IronSourceError? {
        val key = synchronized(lock) { appKey }
        return when {
            key == null -> IronSourceError(INIT_NOT_FINISHED, "Init not finished")
            key.startsWith("fail") -> IronSourceError(NO_FILL, "No ads to show")
            else -> null
        }
    }

    private fun log(message: String) {
        synchronized(lock) { logListener }?.onLog(IronSourceLogger.IronSourceTag.API, message, 1)
    }
}
