// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
// The parts of the host's own network that its plug-in (AdiveryAdapter) uses.
package com.adivery.sdk.networks.adivery

import android.content.Context
import android.graphics.drawable.Drawable

/** A native ad that the app lays out itself; it may come with extra ads. */
abstract class AdiveryNativeAd(
    val headline: String,
    val description: String,
    val advertiser: String,
    val callToAction: String
) {
    private var extras: List<AdiveryNativeAd>? = null

    fun setExtraAds(ads: List<AdiveryNativeAd>?) {
        extras = ads
    }

    fun getExtraAds(): List<AdiveryNativeAd>? = extras

    abstract fun getIcon(): Drawable?

    abstract fun getImage(): Drawable?
}

/** The host's own network's native ad: its images come from the host's asset store. */
class NativeAdImpl(
    headline: String,
    description: String,
    advertiser: String,
    callToAction: String,
    private val adapter: AdiveryAdapter,
    private val iconUrl: String,
    private val imageUrl: String,
    ad: AdiveryAdData,
    retryCount: Long?,
    context: Context
) : AdiveryNativeAd(headline, description, advertiser, callToAction) {
    override fun getIcon(): Drawable? = adapter.loadImageAsset(iconUrl)

    override fun getImage(): Drawable? = adapter.loadImageAsset(imageUrl)
}
