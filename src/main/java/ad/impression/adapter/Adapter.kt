package ad.impression.adapter

import ad.request.trigger.AdLoadListener
import ad.request.trigger.AdZoneInfo
import ads.cache.AdType
import android.app.Activity
import logging.Logger2
import ir.tapsell.mediation.MediationTags

/**
 * An ad network's adapter for one kind of ad.
 */
interface Adapter {
    val type: AdType

    fun loadAd(request: AdZoneInfo, activity: Activity?, listener: AdLoadListener)

    fun requestAd(request: AdZoneInfo, activity: Activity?, listener: AdLoadListener) =
        loadAd(request, activity, listener)
}

/**
 * Logs a request of a kind that the adapter does not serve.
 */
fun unsupportedAdapter(adapter: Adapter) {
    Logger2.error(MediationTags.mediatorTag, MediationTags.adapterTag, "Adapter received an unsupported request",
        "Adapter" to adapter::class.java.simpleName, "Type" to adapter.type)
}
