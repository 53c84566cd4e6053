package ad.view

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

/**
 * The view a native ad is shown in: the [container] that adapters render the ad into.
 */
class NativeAdView private constructor(val container: NativeAdViewContainer) {

    /** Builds a [NativeAdView] around [container]. */
    class NativeAdViewBuilder(private val container: NativeAdViewContainer) {
        fun build(): NativeAdView = NativeAdView(container)
    }
}
