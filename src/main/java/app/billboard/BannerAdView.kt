/*
 * Shows a banner ad. Binding builds the page and wraps it in a centred frame sized from the banner
 * size registered for the ad's id, or 320x50 dp when none is registered. That frame then becomes
 * the container's only child. prepare draws the page, which may throw IllegalAdStateException, and
 * release asks the state notifier to destroy the ad by its id.
 */
package app.billboard

import ad.request.trigger.BannerSize2
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

class BannerAdView(
    billboardAd: BillboardAd,
    frameLayout: FrameLayout
) : OnboardAdView(billboardAd, frameLayout) {

    private val sizeRegistry: AdStateRegistry =
        (billboard as BillboardComponentProvider).billboardStateRegistry()

    override fun bindContext(context: Context) {
        page = createLayout()
        // Clearing first keeps a second bind from stacking another banner frame in the container.
        container.removeAllViews()
        val frameLayout = FrameLayout(context)
        val bannerSize = sizeRegistry.entries[ad.id] ?: BannerSize2.BANNER_320_50
        // At density 2, 320x50 dp becomes 640x100 px.
        FrameLayout.LayoutParams(
            DensityUtils.dpToPx(bannerSize.width, context),
            DensityUtils.dpToPx(bannerSize.height, context),
            Gravity.CENTER
        ).also {
            frameLayout.layoutParams = it
        }
        frameLayout.addView(page)
        container.addView(frameLayout)
    }

    @Throws(IllegalAdStateException::class)
    override fun prepare(context: Context) {
        drawPage()
    }

    override fun release() {
        adStateNotifier.destroyAd(ad.id)
    }
}
