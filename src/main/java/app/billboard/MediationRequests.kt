package app.billboard

import ad.request.trigger.AdZoneInfo
import ad.request.trigger.BannerMediationRequest
import ad.request.trigger.NativeMediationRequest

/** A mediation request's ids and its banner size, under the names the billboard's adapters read. */
val AdZoneInfo.requestId get() = mediationRequestIds

val NativeMediationRequest.zoneInfos get() = mediationRequestIds

val BannerMediationRequest.size get() = bannerSize

/** The ids still waiting for an answer of a load. */
val ListenerBinding.pendingIds get() = items
