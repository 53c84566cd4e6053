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
    fun loadInterstitial() = load("loadInterstitial", { interstitialReady = true }) { error ->
        val listener = interstitialListener
        if (error == null) listener?.onInterstitialAdReady() else listener?.onInterstitialAdLoadFailed(error)
    }

    @JvmStatic
    fun loadRewardedVideo() = load("loadRewardedVideo", { rewardedReady = true }) { error ->
        val listener = rewardedListener
        if (error == null) listener?.onRewardedVideoAdReady() else listener?.onRewardedVideoAdLoadFailed(error)
    }

    @JvmStatic
    fun showInterstitial() = show("showInterstitial", false, { interstitialReady.also { interstitialReady = false } }) { error ->
        val listener = interstitialListener
        if (error == null) {
            listener?.onInterstitialAdOpened()
            listener?.onInterstitialAdShowSucceeded()
        } else {
            listener?.onInterstitialAdShowFailed(error)
        }
    }

    @JvmStatic
    fun showRewardedVideo() = show("showRewardedVideo", true, { rewardedReady.also { rewardedReady = false } }) { error ->
        val listener = rewardedListener
        if (error == null) {
            listener?.onRewardedVideoAdOpened()
            listener?.onRewardedVideoAdStarted()
        } else {
            listener?.onRewardedVideoAdShowFailed(error)
        }
    }

    /** Answers a load on the main looper: [loaded] runs under the lock first when it succeeds. */
    private fun load(call: String, loaded: () -> Unit, answer: (IronSourceError?) -> Unit) {
        log(call)
        post {
            val error = loadError()
            if (error == null) synchronized(lock) { loaded() }
            answer(error)
        }
    }

    /** Whether an ad is loaded is decided at the call ([take], under the lock); the answer is posted. */
    private fun show(call: String, rewarded: Boolean, take: () -> Boolean, answer: (IronSourceError?) -> Unit) {
        log(call)
        val ready = synchronized(lock) { take() }
        post {
            if (ready) synchronized(lock) { onScreen = rewarded }
            answer(if (ready) null else IronSourceError(NO_FILL, "No ads to show"))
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
