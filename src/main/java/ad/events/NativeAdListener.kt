/*
 * Passes native ad callbacks for one ad id to Unity. Each callback hops onto the primary pool
 * before touching session.unityBridge. A failure goes out as FailedShowResponse JSON, a close as
 * AdShowCompletionData JSON, and a click or impression as the plain ad id.
 */
package ad.events

import app.ads.show.AdCompletionState
import ads.cache.AdEventListener
import components.MediatorComponent
import config.ThreadPools
import ir.tapsell.mediation.unity.AdShowCompletionData

class NativeAdListener(
    private val session: MediatorComponent,
    private val adId: String
) : AdEventListener {

    override fun onFailed(message: String) {
        ThreadPools.executePrimary {
            session.unityBridge.sendFailedShow(adId, message)
        }
    }

    override fun onClosed(completionState: AdCompletionState) {
        ThreadPools.executePrimary {
            val bridge = session.unityBridge
            // Unity can read from this JSON how the native ad show ended, not only which ad
            // closed.
            bridge.sendMessage("OnAdClosed", bridge.toJson(AdShowCompletionData::class.java, AdShowCompletionData(adId, completionState)))
        }
    }

    override fun onAdClicked() {
        ThreadPools.executePrimary {
            session.unityBridge.sendMessage("OnAdClicked", adId)
        }
    }

    override fun onAdImpression() {
        ThreadPools.executePrimary {
            session.unityBridge.sendMessage("OnAdImpression", adId)
        }
    }
}
