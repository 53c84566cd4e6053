/*
 * Attaches a loaded banner's view to the ad container, centered, as wide as the container and only
 * as tall as its own content.
 */
package liftoff.ads

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vungle.ads.BannerAd
import ad.container.AdContainer

internal class BannerAttachAction(
    private val adapter: LiftoffBannerAdapter,
    private val bannerAd: BannerAd,
    private val container: AdContainer
) : () -> Unit {
    override fun invoke() {
        bannerAd.bannerView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // Layout params are set before addView so the container lays the view out with them from
        // its first pass.
        container.addView(bannerAd.bannerView)
    }
}
