package mintegral

import ad.impression.adapter.AdListenerHolder.RewardedShowListener
import ad.impression.adapter.RewardedAdapter as BaseRewardedAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import android.app.Activity
import android.content.Context
import app.mintegral.adapter.ZoneInfoParser
import com.mbridge.msdk.out.MBRewardVideoHandler
import config.executeTertiary
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

/**
 * Rewarded adapter for Mintegral. A handler is kept per request id from a successful load until
 * show, as the interstitial adapter keeps its handlers.
 */
class RewardedAdapter(
    val infoAdapter: ZoneInfoParser,
    val context: Context,
) : BaseRewardedAdapter() {

    /** Filled by RewardedReadyTask once a load succeeds. */
    val rewardedAds: MutableMap<String, MBRewardVideoHandler> = mutableMapOf()

    override fun loadRewardedRequest(request: RewardedMediationRequest, activity: Activity?, listener: AdLoadListener) {
        val zoneInfo = infoAdapter.parseZoneId(request.zoneId)
        if (zoneInfo == null) {
            val reason = "Could not parse the provided zone id: ${request.zoneId}"
            request.mediationRequestIds.forEach { id -> listener.onFillError(id, reason, emptyList()) }
            return
        }
        // One handler per request id, each built and loaded on the tertiary pool; the listener is
        // set before load() so that no load callback is missed.
        request.mediationRequestIds.forEach { id ->
            executeTertiary {
                MBRewardVideoHandler(activity ?: context, zoneInfo.placementId, zoneInfo.unitId).also { handler ->
                    handler.setRewardVideoListener(RewardedLoadListener(this, id, handler, listener))
                    handler.load()
                }
            }
        }
    }

    override fun loadRewardedUnit(id: String, options: AdOptions.RewardedOptions?, activity: Activity, listener: RewardedShowListener) {
        // Throws until the load for this id has succeeded.
        val handler = rewardedAds.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Mintegral, type, id)
        executeTertiary {
            // Replaces the load listener before show() so show events reach the caller's listener.
            handler.setRewardVideoListener(RewardedShowListener(listener))
            handler.show()
        }
    }
}
