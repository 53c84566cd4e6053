/*
 * Loads and shows Mintegral interstitials. loadInterstitialRequest builds one handler per
 * mediation request id on the tertiary pool and attaches an InterstitialLoadListener, which puts a
 * successful handler into interstitialAds. loadInterstitialUnit takes the handler out, swaps in an
 * InterstitialShowListener and calls show, so each loaded ad is shown at most once.
 */
package app.mintegral.adapter

import ad.impression.adapter.AdListenerHolder.AdListener
import ad.impression.adapter.InterstitialAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import android.app.Activity
import android.content.Context
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import config.executeTertiary as executeOnTertiaryPool
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

internal class MintegralInterstitialAdapter(
    val infoAdapter: ZoneInfoParser,
    val context: Context,
) : InterstitialAdapter() {

    /**
     * Loaded handlers keyed by request id. They are added by InterstitialLoadListener on the
     * primary pool and removed by loadInterstitialUnit.
     */
    val interstitialAds: MutableMap<String, MBNewInterstitialHandler> = mutableMapOf()

    override fun loadInterstitialRequest(
        request: InterstitialMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        val zoneId = request.zoneId
        val zoneInfo = infoAdapter.parseZoneId(zoneId)
        if (zoneInfo != null) {
            val placementId = zoneInfo.placementId
            val unitId = zoneInfo.unitId

            request.mediationRequestIds.forEach { id ->
                executeOnTertiaryPool {
                    // Falls back to the adapter's context when no activity is given.
                    MBNewInterstitialHandler(activity ?: context, placementId, unitId)
                        .also { handler ->
                            handler.setInterstitialVideoListener(
                                InterstitialLoadListener(
                                    adapter = this@MintegralInterstitialAdapter,
                                    id = id,
                                    handler = handler,
                                    listener = listener,
                                )
                            )
                            // The listener is attached first so that load results reach
                            // InterstitialLoadListener.
                            handler.load()
                        }
                }
            }
        } else {
            // A parse failure fails every request id at once with the same message and creates no
            // handler.
            val reason = "Could not parse the provided zone id: $zoneId"
            request.mediationRequestIds.forEach { id ->
                listener.onFillError(id, reason, emptyList())
            }
        }
    }

    override fun loadInterstitialUnit(
        id: String,
        rewardedOptions: AdOptions.InterstitialOptions?,
        activity: Activity,
        listener: AdListener
    ) {
        // Because the handler is removed here, a second show of the same id throws
        // AdNotFoundException.
        val handler = interstitialAds.remove(id)
            ?: throw AdNotFoundException(
                AdNetwork.Name.Mintegral,
                type,
                id,
            )
        executeOnTertiaryPool {
            // Replacing the load listener sends show events to InterstitialShowListener from here
            // on.
            handler.setInterstitialVideoListener(
                InterstitialShowListener(
                    listener = listener,
                    adapter = this@MintegralInterstitialAdapter,
                )
            )
            handler.show()
        }
    }
}
