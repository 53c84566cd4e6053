/*
 * Keeps the latest fill per request id in insertion order, next to the request state store.
 */
package ads.cache

import ad.request.state.RequestStateStore
import ir.tapsell.mediation.ad.AdFillInfo

class FillCache internal constructor(internal val requestStateHolder: RequestStateStore) {

    val fillsById = LinkedHashMap<String, AdFillInfo>()
    val adFills: LinkedHashMap<String, AdFillInfo> get() = fillsById

}
