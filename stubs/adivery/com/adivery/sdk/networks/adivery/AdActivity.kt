// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
// The parts of the host's own network that its plug-in (AdiveryAdapter) uses.
package com.adivery.sdk.networks.adivery

import android.content.Context
import com.adivery.sdk.AdiveryFullscreenCallback
import com.adivery.sdk.AdiveryStandIn

/**
 * The host's full-screen ad screen. Started, the ad is on screen (onAdShown) until its user closes
 * it (see AdiveryStandIn); a rewarding ad then reports onAdClosed(rewarded), any other onAdClosed().
 */
class AdActivity private constructor(private val ad: AdiveryAdData) : AdiveryStandIn.OnScreen {
    @Volatile
    private var rewarded = false

    override val rewards: Boolean get() = ad.rewards

    override fun clicked() = ad.callback.onAdClicked()

    override fun rewarded() {
        rewarded = true
    }

    override fun closed() {
        AdiveryStandIn.removed(this)
        val callback = ad.callback
        if (ad.rewards && callback is AdiveryFullscreenCallback) callback.onAdClosed(rewarded) else callback.onAdClosed()
    }

    companion object {
        fun start(context: Context, ad: AdiveryAdData?) {
            if (ad == null) return
            AdiveryStandIn.post {
                AdiveryStandIn.shown(AdActivity(ad))
                ad.callback.onAdShown()
            }
        }
    }
}
