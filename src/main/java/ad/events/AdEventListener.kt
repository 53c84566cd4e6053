/*
 * Forwards one ad's lifecycle callbacks to the owner's Unity bridge, each one run through
 * ThreadPools' primary executor. Failures use sendFailedShow, and the other events become named
 * messages that carry the ad id.
 */
package ad.events

import ads.cache.AdEventListener as CacheAdEventListener
import app.ads.show.AdCompletionState
import components.MediatorComponent
import config.ThreadPools
import ir.tapsell.mediation.unity.AdShowCompletionData

// --- EVENT HANDLER ---
class AdEventListener(private val owner: MediatorComponent, private val adId: String) :
    CacheAdEventListener {
    override fun onFailed(message: String) = ThreadPools.executePrimary {
        owner.unityBridge.sendFailedShow(adId, message)
    }

    /**
     * The close message's payload is the ad id and its completion state, serialized to JSON by the
     * bridge's own toJson.
     */
    override fun onClosed(completionState: AdCompletionState) =
        ThreadPools.executePrimary {
            owner.unityBridge.sendMessage(
                "OnAdClosed",
                owner.unityBridge.toJson(
                    AdShowCompletionData::class.java,
                    AdShowCompletionData(adId, completionState)
                )
            )
        }

    /**
     * This method has no override, so it is not part of the cache listener interface, and callers
     * need this concrete type to report a reward.
     */
    fun onUserRewarded() = ThreadPools.executePrimary {
        owner.unityBridge.sendMessage("OnUserRewarded", adId)
    }

    override fun onAdClicked() =
        ThreadPools.executePrimary {
            owner.unityBridge.sendMessage("OnAdClicked", adId)
        }

    override fun onAdImpression() =
        ThreadPools.executePrimary {
            owner.unityBridge.sendMessage("OnAdImpression", adId)
        }
}
