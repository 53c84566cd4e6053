/*
 * Handles one batch of loaded ads. Each ad is stored in the loader's holder and paired with the
 * next waiting listener, and a banner request also stores its size. remaining counts down once per
 * loaded ad.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import kotlin.jvm.internal.Ref

class AdsLoadedLambda(
    private val remaining: Ref.IntRef,
    private val queue: ListenerBinding,
    private val loader: AdDependencies,
    private val request: AdRequest) : (List<BillboardAd>) -> Unit {
    override fun invoke(loaded: List<BillboardAd>) {
        val currentHolder = loader.adHolder
        loaded.forEach {
            val adId = it.id
            val latestListener = queue.items.poll()
            latestListener?.let { listener ->
                queue.listener.storeAdId(listener, adId)
            }
            currentHolder.entries[it.id] = it
            when (request) {
                is AdRequest.Banner -> {
                    request.bannerSize?.let { size ->
                        currentHolder.sizeHolder.entries[adId] = size
                    }
                }
                else -> {}
            }
            remaining.element--
        }
        val toMark = remaining.element
        // Whatever is left goes to that many more listeners as "No ad available"; for example,
        // remaining 3 with one ad loaded sends the error to two listeners.
        if (toMark > 0) {
            for (j in 1..toMark) {
                val listener = queue.items.poll()
                listener?.let {
                    queue.listener.reportError(it, "No ad available")
                }
            }
        }
    }
}
