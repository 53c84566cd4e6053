package liftoff.ads

import ad.impression.adapter.AdListenerHolder.RewardedShowListener
import ad.impression.adapter.RewardedAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.flow.leakySubscribe
import com.vungle.ads.RewardedAd
import config.executeTertiary
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import reactive.subscribe
import state.Signal
import state.getOrCreateState
import app.utils.getOrCreateState as getOrCreateRewardState

class LiftoffRewardedAdapter(val context: Context) : RewardedAdapter() {

    /**
     * Filled by RewardedLoadedAction, keyed by the mediation request id later passed to
     * loadRewardedUnit.
     */
    val loadedRewardeds = LinkedHashMap<String, RewardedAd>()

    val clickSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()
    val impressionSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()
    /** Carries the ad-end event posted by VungleAdListener. */
    val errorSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()
    /** Set by VungleAdListener on the main thread when the user earns the reward. */
    val rewardStates: LinkedHashMap<String, MutableLiveData<Boolean>> = LinkedHashMap()

    override fun loadRewardedRequest(
        request: RewardedMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        // One load per mediation request id, each run on the tertiary executor.
        request.mediationRequestIds.forEach { id ->
            executeTertiary {
                LoadVungleAdTask(activity, this, request, id, listener)()
            }
        }
    }

    override fun loadRewardedUnit(
        unitId: String,
        options: AdOptions.RewardedOptions?,
        activity: Activity,
        listener: RewardedShowListener
    ) {
        val rewardedAd = loadedRewardeds.remove(unitId)
            ?: throw AdNotFoundException(AdNetwork.Name.Liftoff, type, unitId)

        // Wired before play is scheduled, so the events of play() reach the listener.
        getOrCreateState(impressionSignals, unitId)
            .subscribe { ImpressionCallbackTask(listener).invoke(it) }
        getOrCreateState(clickSignals, unitId)
            .subscribe { ClickCallbackTask(listener).invoke(it) }
        getOrCreateState(errorSignals, unitId)
            .subscribe { FailureCallbackTask(listener).invoke(it) }
        getOrCreateRewardState(rewardStates, unitId)
            .leakySubscribe { RewardCallbackTask(listener, this).invoke(it) }
        executeTertiary {
            PlayVungleAdTask(rewardedAd, listener)()
        }
    }
}
