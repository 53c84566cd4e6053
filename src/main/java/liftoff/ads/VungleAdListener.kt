package liftoff.ads

import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import com.vungle.ads.G0_2
import com.vungle.ads.K_2
import com.vungle.ads.P0_2
import config.ThreadPools
import app.utils.getOrCreateState

/**
 * Forwards ad events for one placement. Each forwarded event is posted to the primary pool, not
 * run on the thread that delivered it.
 */
class VungleAdListener(
    private val adapter: LiftoffRewardedAdapter,
    private val placementId: String,
    private val callback: AdLoadListener,
    private val listener: RewardedMediationRequest
) : G0_2 {

    override fun onAdLoaded(baseAd: K_2) {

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
        baseAd: K_2,
        adError: P0_2
    ) {
        ThreadPools.executePrimary(
            RewardedLoadFailure(
                callback,
                placementId,
                adError
            )
        )
    }

    override fun onAdFailedToPlay(
        baseAd: K_2,
        adError: P0_2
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
    override fun onAdStart(baseAd: K_2) = Unit

    override fun onAdImpression(baseAd: K_2) {
        ThreadPools.executePrimary(
            RewardedImpressionSignal(
                adapter,
                placementId
            )
        )
    }

    /** The end travels through errorSignals and reaches the show listener as a close. */
    override fun onAdEnd(baseAd: K_2) {
        ThreadPools.executePrimary {
            state.getOrCreateState(adapter.errorSignals, placementId).post(true)
        }
    }

    override fun onAdClicked(baseAd: K_2) {
        ThreadPools.executePrimary(
            RewardedClickSignal(
                adapter,
                placementId
            )
        )
    }

    override fun onAdLeftApplication(baseAd: K_2) {
        ThreadPools.executePrimary(
            RewardedLeftAppLog(
                adapter,
                listener
            )
        )
    }

    override fun onAdRewarded(baseAd: K_2) {
        // The reward is stored directly in this placement's state rather than posted, so it is set
        // before this call returns.
        getOrCreateState(adapter.rewardStates, placementId).setValue(true)
    }
}
