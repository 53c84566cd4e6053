/*
 * Forwards app open ad callbacks for one ad id to Unity. Each callback moves to the primary thread
 * pool and sends a named message through session.unityBridge. A failure goes through
 * sendFailedShow, a close sends JSON, and a click or impression sends the bare ad id.
 */
package ad.events

import app.ads.show.AdCompletionState
import ads.cache.AdEventListener
import components.MediatorComponent
import config.ThreadPools
import ir.tapsell.mediation.unity.AdShowCompletionData

class AppOpenAdListener(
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
            // The payload is AdShowCompletionData serialised by UnityBridgeBase.toJson, so Unity
            // receives both the ad id and the completion state.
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
