// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk

import android.content.Context
import java.util.concurrent.CompletableFuture
import org.json.JSONObject

/** The host's futures. */
typealias AdFuture<T> = CompletableFuture<T>

/**
 * Loads one ad for the host. The host calls [load] with the params of the network's entry and the
 * id of the request's log row (null when there is none); older plug-ins override [loadAd] instead.
 */
abstract class AdLoader<C : AdiveryCallback> {
    open fun load(context: Context, params: JSONObject, callback: C, retryCount: Long?) =
        loadAd(context, params, callback, retryCount)

    open fun loadAd(context: Context, params: JSONObject, callback: C, timeout: Long?) {}
}

/** The full-screen loader (its obfuscated name); it remembers whether its ad's user was rewarded. */
open class AdLoader2 : AdLoader<AdiveryFullscreenCallback>() {
    @Volatile
    private var rewarded = false

    fun isRewarded(): Boolean = rewarded

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }
}

typealias InterstitialAdLoader = AdLoader2
typealias RewardedAdLoader = AdLoader2

abstract class BannerLoader : AdLoader<AdiveryBannerCallback>()

abstract class NativeLoader : AdLoader<AdiveryNativeCallback>()

abstract class AppOpenAdLoader : AdLoader<AdiveryAppOpenCallback>()
