/*
 * Reports paid-revenue events from the mediation SDK to the wrapped listener. Each event is
 * handled on the primary thread pool, where the SDK's precision string is mapped to a
 * RevenuePrecision value only if an ApplovinComponent is registered. Otherwise the precision is
 * UNKNOWN. The amount is passed on unchanged with the currency fixed to "USD".
 */
package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.RevenuePrecision
import applovin.ComponentHolder
import applovin.WaterfallInfoAdapterHolder as WaterfallInfoHolder
import applovin.networkNameNormalizer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import config.ComponentRegistry
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue

class AdRevenueListener(private val listener: AdListenerHolder) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        ThreadPools.executePrimary {
            val revenue = ad.revenue
            // The registry lookup decides everything: without the component, the ad's precision
            // string is never read and the shared waterfall adapter is not created.
            val precision = if (ComponentRegistry.getComponent(ApplovinComponent::class.java) != null) {
                // The shared waterfall adapter is created lazily on first use
                if (WaterfallInfoHolder.instance == null) {
                    WaterfallInfoHolder.instance = WaterfallInfoAdapter(ComponentHolder.mediatorComponent.networkNameNormalizer())
                }
                // The mapping is an exact string match, so "exact" gives PRECISE, while any other
                // spelling or a null value gives UNKNOWN.
                when (ad.revenuePrecision) {
                    "estimated" -> RevenuePrecision.ESTIMATED
                    "exact" -> RevenuePrecision.PRECISE
                    "publisher_defined" -> RevenuePrecision.PUBLISHER_PROVIDED
                    else -> RevenuePrecision.UNKNOWN
                }
            } else {
                RevenuePrecision.UNKNOWN
            }
            listener.reportRevenue(AdRevenue(revenue, precision, "USD"))
        }
    }
}
