package app.billboard

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

/**
 * Removes all child views from the ad's container.
 *
 * @property container The [NativeAdViewContainer] that holds the ad view.
 */
class ClearViewsAction(private val container: NativeAdViewContainer) : () -> Unit {
    /**
     * Detaches every child of the container, not only the ad view.
     */
    override fun invoke() {
        container.removeAllViews()
    }
}
