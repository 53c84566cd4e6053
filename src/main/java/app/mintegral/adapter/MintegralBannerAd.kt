/*
 * Pairs a loaded banner view with the size it was initialized with, for later layout and release.
 */
package app.mintegral.adapter

import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

data class MintegralBannerAd(
    val view: MBBannerView,
    val size: BannerSize
)
