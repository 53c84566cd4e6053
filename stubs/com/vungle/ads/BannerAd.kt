// Stand-in for the Vungle (Liftoff) SDK's banner ad (not available here), written for this
// project: it has only the members this project calls. It is not Vungle's code. See VungleStandIn.
package com.vungle.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** The banner sizes. */
enum class BannerAdSize { BANNER, BANNER_SHORT, BANNER_LEADERBOARD, MREC }

/**
 * A banner ad of a placement: once loaded it has a [bannerView], seen (onAdImpression) when the
 * view is attached to a window; [finishAd] takes it off.
 */
class BannerAd(private val context: Context, placementId: String, adSize: BannerAdSize) : BaseAd(placementId) {
    var bannerView: View? = null
        private set

    override fun onLoaded() {
        bannerView = object : View(context) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                VungleStandIn.post {
                    if (bannerView !== this) return@post
                    VungleStandIn.shown(this@BannerAd)
                    adListener?.onAdImpression(this@BannerAd)
                }
            }
        }
    }

    /** Removes the banner from its parent and the screen; call on the main thread. */
    fun finishAd() {
        bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        bannerView = null
        VungleStandIn.gone(this)
    }
}
