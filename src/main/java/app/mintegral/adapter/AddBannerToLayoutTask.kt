/*
 * Attaches a loaded banner view to an ad container, centered and sized in pixels from the banner's
 * width and height.
 */
package app.mintegral.adapter

import android.view.Gravity
import android.widget.FrameLayout
import ad.container.AdContainer
import ui.utils.dpToPx

class AddBannerToLayoutTask(
    private val adapter: MintegralBannerAdapter,
    private val holder: MintegralBannerAd,
    private val container: AdContainer
) : () -> Unit {

    override fun invoke() {
        val bannerView = holder.view
        val adSize = holder.size

        // Layout params go on the view before addView, so the container first lays the view out at
        // the banner's size.
        bannerView.layoutParams = FrameLayout.LayoutParams(
            dpToPx(adapter.context, adSize.width),
            dpToPx(adapter.context, adSize.height),
            Gravity.CENTER
        )

        container.addView(holder.view)
    }
}
