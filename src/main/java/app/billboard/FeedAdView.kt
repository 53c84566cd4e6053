/*
 * Feed ad view that adds nothing to FullScreenAd's own behaviour.
 */
package app.billboard

import android.widget.FrameLayout

class FeedAdView(
    billboardAd: BillboardAd,
    frameLayout: FrameLayout
) : FullScreenAd(billboardAd, frameLayout)
