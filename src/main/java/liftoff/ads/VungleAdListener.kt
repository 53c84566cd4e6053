/*
 * Bridges the Vungle SDK's rewarded-ad callbacks to the mediation layer for one placement. Load,
 * load-failure, play-failure, impression, click and leave-app events each become a task object run
 * on ThreadPools.executePrimary. The end of the ad instead posts to the adapter's errorSignals
 * from a lambda on the same pool. The reward is the one event handled directly on the calling
 * thread, through setValue on the placement's state in rewardStates.
 */
package liftoff.ads

import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import config.ThreadPools
import app.utils.getOrCreateState

class VungleAdListener(
    private val adapter: LiftoffRewardedAdapter,
    private val placementId: String,
    private val callback: AdLoadListener,
    private val listener: RewardedMediationRequest
) : RewardedAdListener {

    /**
     * The loaded BaseAd goes to RewardedLoadedAction together with the load callback and the
     * placement id.
     */
    override fun onAdLoaded(baseAd: BaseAd) {

        ThreadPools.executePrimary(
            RewardedLoadedAction(
                adapter,
                placementId,
                baseAd,
                callback
            )
        )

    }

    override fun onAdFailedToLoad(
        baseAd: BaseAd,
        adError: VungleError
    ) {
        ThreadPools.executePrimary(
            RewardedLoadFailure(
                callback,
                placementId,
                adError
            )
        )
    }

    /**
     * Play failures go to the load callback, not to a show listener, keyed by the placement id.
     */
    override fun onAdFailedToPlay(
        baseAd: BaseAd,
        adError: VungleError
    ) {
        ThreadPools.executePrimary(
            RewardedPlayFailure(
                callback,
                placementId,
                adError
            )
        )
    }

    /**
     * Start events are ignored on purpose. Load, failure, impression, click, leave-app, end and
     * reward events are forwarded.
     */
    override fun onAdStart(baseAd: BaseAd) = Unit

    override fun onAdImpression(baseAd: BaseAd) {
        ThreadPools.executePrimary(
            RewardedImpressionSignal(
                adapter,
                placementId
            )
        )
    }

    /** The end travels through errorSignals and reaches the show listener as a close. */
    override fun onAdEnd(baseAd: BaseAd) {
        ThreadPools.executePrimary {
            state.getOrCreateState(adapter.errorSignals, placementId).post(true)
        }
    }

    override fun onAdClicked(baseAd: BaseAd) {
        ThreadPools.executePrimary(
            RewardedClickSignal(
                adapter,
                placementId
            )
        )
    }

    /**
     * The leave-app task needs only the adapter and the original request, not the placement id.
     */
    override fun onAdLeftApplication(baseAd: BaseAd) {
        ThreadPools.executePrimary(
            RewardedLeftAppLog(
                adapter,
                listener
            )
        )
    }

    /**
     * Unlike the other forwarded events, this is not moved to the primary pool; the value is set
     * on the thread the SDK calls from.
     */
    override fun onAdRewarded(baseAd: BaseAd) {
        getOrCreateState(adapter.rewardStates, placementId).setValue(true)
    }
}
