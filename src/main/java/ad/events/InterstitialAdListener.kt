/*
 * Sends interstitial show callbacks for one ad id to Unity. Every callback runs on the primary
 * pool and goes out through session.unityBridge. A failure becomes an OnFailedShow JSON message, a
 * close becomes OnAdClosed JSON, and a click or impression becomes a message carrying only the ad
 * id.
 */
package ad.events

import app.ads.show.AdCompletionState
import ads.cache.AdEventListener
import components.MediatorComponent
import config.ThreadPools
import ir.tapsell.mediation.unity.AdShowCompletionData

class InterstitialAdListener(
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
            // The ad id and the completion state are wrapped in AdShowCompletionData and
            // serialised with the bridge's Moshi adapter before sending.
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
