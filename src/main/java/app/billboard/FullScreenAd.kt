package app.billboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

/**
 * A full-screen ad's presenter: it lays its pages out in a layout of its own and shows it in
 * [FullScreenAdActivity], which draws the first page and keeps [activity] while it is resumed.
 * Releasing it finishes that activity, whose end destroys the ad.
 */
open class FullScreenAd(
    billboardAd: BillboardAd,
    frameLayout: FrameLayout,
) : OnboardAdView(billboardAd, frameLayout) {
    var activity: Activity? = null

    override fun bindContext(activityContext: Context) {
        if (layout == null) layout = createLayout()
    }

    override fun prepare(activityContext: Context) {
        val intent = Intent(activityContext, FullScreenAdActivity::class.java)
            .putExtra("fullscreen-ad-id", ad.id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activityContext.startActivity(intent)
    }

    override fun release() {
        activity?.finish() ?: adStateNotifier.destroyAd(ad.id)
    }
}

/** The presenter of an app-open ad, shown full screen. */
class AppOpenPresenter(
    billboardAd: BillboardAd,
    frameLayout: FrameLayout,
) : FullScreenAd(billboardAd, frameLayout)
