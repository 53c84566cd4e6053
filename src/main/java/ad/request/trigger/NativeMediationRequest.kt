/*
 * Carries native sub-request ids and zone; hasMedia receives the network config's nativeVideoOnly
 * flag, alongside its native options.
 */
package ad.request.trigger

import ads.cache.AdType
import ir.tapsell.mediation.adnetwork.AdOptions

class NativeMediationRequest(
    mediationRequestIds: List<String>,
    zoneId: String,
    val hasMedia: Boolean,
    val adOptions: AdOptions.Native
) : AdZoneInfo(mediationRequestIds, AdType.NATIVE, zoneId)
