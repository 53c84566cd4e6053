/*
 * Exception for a request that names an ad id with no matching ad; its message holds the network,
 * ad type, stage (SHOW unless given) and id.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ads.cache.AdType
import ad.impression.adapter.AdNotFoundReason
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.core.internal.TapsellException

open class AdNotFoundException(
  adNetwork: AdNetwork,
  type: AdType,
  adId: String,
  stage: AdNotFoundReason = AdNotFoundReason.SHOW,
) : TapsellException(
    "$adNetwork $type ad $stage was requested, but no ad was found with the provided id: $adId."
)
