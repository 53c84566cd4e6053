/*
 * Places an AppLovin banner view into its ad container. The view gets full width, a height chosen
 * from the screen layout size, and centered gravity. Its revenue events are routed to the show
 * listener before it is added.
 */
package app.adapter.applovin

import ad.container.AdContainer
import ad.impression.adapter.AdListenerHolder.AdShowListener
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import ui.utils.dpToPx

internal class BannerSetupTask(
    private val adapter: AppLovinBannerAdapter,
    private val view: MaxAdView,
    private val adapterListener2: AdShowListener,
    private val container: AdContainer
) : () -> Unit {
    override fun invoke() {

        // A null layout size fails the check below and falls to the 50dp branch.
        val deviceType = adapter.deviceInfoHelper.screenLayoutSize()
        // 90dp high for device type 4, 50dp otherwise
        val heightPx = dpToPx(
            adapter.context, if (deviceType != null && deviceType == 4) {
                90
            } else {
                50
            }
        )

        // Width follows the container, while the height is a fixed pixel value converted from dp.
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.CENTER)
        view.setRevenueListener(AdRevenueListener(adapterListener2))
        container.addView(view)
    }
}
