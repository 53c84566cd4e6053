/*
 * Loads and plays Vungle interstitials for the mediation layer. Each mediation request id gets its
 * own load action on the tertiary executor; its listener stores loaded ads in loadedInterstitials
 * and posts click, impression and end events into the per-id signal maps. Showing takes the ad out
 * of loadedInterstitials, subscribes the show listener to those signals and then queues playback
 * on the tertiary executor.
 */
package liftoff.ads

import android.app.Activity
import android.content.Context
import ad.impression.adapter.AdListenerHolder.AdListener
import ad.impression.adapter.InterstitialAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import com.vungle.ads.InterstitialAd
import config.executeTertiary
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import reactive.subscribe
import state.Signal
import state.getOrCreateState

internal class LiftoffInterstitialAdapter(val context: Context) : InterstitialAdapter() {

    /**
     * Ads ready to play, by id; showing removes the entry, so showing the same id twice without a
     * new load throws AdNotFoundException.
     */
    val loadedInterstitials = LinkedHashMap<String, InterstitialAd>()

    val clickSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()
    val impressionSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()
    /**
     * Also receives the end-of-playback event, which the show subscription turns into reportClosed
     * with an unknown state.
     */
    val errorSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()

    override fun loadInterstitialRequest(
        request: InterstitialMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        request.mediationRequestIds.forEach { adId ->
            executeTertiary {
                LoadInterstitialAction(
                    activity,
                    this,
                    request,
                    adId,
                    listener
                )()
            }
        }

    }

    override fun loadInterstitialUnit(
        id: String,
        options: AdOptions.InterstitialOptions?,
        activity: Activity,
        listener: AdListener
    ) {
        val interstitialAd = loadedInterstitials.remove(id)
            ?: throw AdNotFoundException(
                AdNetwork.Name.Liftoff, type, id
            )

        // Subscriptions are made before play is queued so events posted during playback reach the
        // show listener.
        getOrCreateState(impressionSignals, id)
            .subscribe { InterstitialImpressionCallback(listener).invoke(it) }
        getOrCreateState(clickSignals, id)
            .subscribe { InterstitialClickCallback(listener).invoke(it) }
        getOrCreateState(errorSignals, id)
            .subscribe { InterstitialShowFailCallback(listener).invoke(it) }
        executeTertiary {
            PlayInterstitialAction(interstitialAd, listener)()
        }
    }
}
