/*
 * Relays banner callbacks for one ad id to Unity on the primary pool. A failure is sent as JSON
 * via sendFailedShow, and a click or impression is sent as the raw ad id.
 */
package ad.events

import ads.cache.BannerEventListener
import components.MediatorComponent
import config.ThreadPools

class BannerAdListener2(
    private val session: MediatorComponent,
    private val adId: String
) : BannerEventListener {

    override fun onFailed(message: String) {
        ThreadPools.executePrimary {
            session.unityBridge.sendFailedShow(adId, message)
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
