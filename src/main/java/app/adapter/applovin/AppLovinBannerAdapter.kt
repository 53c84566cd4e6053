/*
 * Loads AppLovin MAX banners for a mediation request, one view per request id, and later attaches
 * or destroys them on demand. Loading starts on the tertiary pool, and each SDK callback is handed
 * to the primary pool, where a loaded view is stored in bannerViews under its id and the fill
 * result is reported. loadBannerUnit needs a view already stored for that id: it wires that id's
 * event streams to the show listener and records the container. unloadBanner then removes the
 * view, the streams and the container, and destroys and detaches the view on the main thread.
 */
package app.adapter.applovin

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import ad.container.AdContainer
import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.BannerAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import app.deviceinfo.PlatformInfo
import app.flow.leakySubscribe
import app.utils.getOrCreateState
import config.MainThreadExecutor
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

internal class AppLovinBannerAdapter(val context: Context, val infoAdapter: WaterfallInfoAdapter, val deviceInfoHelper: PlatformInfo) : BannerAdapter() {
    /**
     * Loaded views stay here after they are shown, so unloadBanner can still find and destroy
     * them; only unloadBanner removes an entry.
     */
    val bannerViews: MutableMap<String, MaxAdView> = mutableMapOf()
    /**
     * Filled only by loadBannerUnit, so a banner that is unloaded without ever being shown has no
     * container to detach.
     */
    val bannerContainers: MutableMap<String, AdContainer> = mutableMapOf()

    // Per-ad event streams, forwarded to the show listener once the banner is shown
    val clickHandlers: MutableMap<String, MutableLiveData<Boolean>> = mutableMapOf()
    val impressionHandlers: MutableMap<String, MutableLiveData<Boolean>> = mutableMapOf()
    val idHandlers: MutableMap<String, MutableLiveData<String>> = mutableMapOf()

    // Views are added, removed and destroyed on the main thread, as Android requires.
    private val mainThread = MainThreadExecutor()

    private fun onMainThread(task: () -> Unit) = mainThread.execute { task() }

    override fun loadBannerRequest(mediationRequest: BannerMediationRequest, activity: Activity?,
                                   adLoadListener: AdLoadListener) {
        // Each id gets its own view and its own load, so a request with three ids starts three
        // independent loads.
        val unloadedIds = mediationRequest.mediationRequestIds
        unloadedIds.forEach { id: String ->
            ThreadPools.executeTertiary {
                // Falls back to the adapter's context when no activity is given.
                val bannerView = MaxAdView(mediationRequest.zoneId, MaxAdFormat.BANNER, activity
                    ?: context).apply {
                    setListener(object : MaxAdViewAdListener {
                        override fun onAdLoaded(maxAd: MaxAd) {
                            ThreadPools.executePrimary {
                                // The view is stored only after a successful load, so
                                // loadBannerUnit throws for an id whose load is still running or
                                // has failed.
                                bannerViews[id] = this@apply
                                adLoadListener.onFillResponse(id, infoAdapter.toFillResponses(maxAd.waterfall))
                            }
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            ThreadPools.executePrimary(BannerLoadFailCallbackTask(adLoadListener, id, error, this@AppLovinBannerAdapter))
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            ThreadPools.executePrimary(BannerErrorTask(this@AppLovinBannerAdapter, id, error))
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            ThreadPools.executePrimary(BannerDisplayedTask(this@AppLovinBannerAdapter, id))
                        }

                        override fun onAdClicked(ad: MaxAd) {
                            ThreadPools.executePrimary(BannerReadyTask(this@AppLovinBannerAdapter, id))
                        }

                        override fun onAdHidden(ad: MaxAd) {
                        }

                        override fun onAdCollapsed(ad: MaxAd) {
                        }

                        override fun onAdExpanded(ad: MaxAd) {
                        }
                    })
                }
                bannerView.loadAd()
            }
        }
    }

    override fun unloadBanner(id: String) {
        // Unloading an id twice, or an id that never loaded, throws with the DESTROY reason.
        val ad = bannerViews.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Applovin, type, id, AdNotFoundReason.DESTROY)
        onMainThread(BannerDestroyTask(ad))
        clickHandlers.remove(id)
        impressionHandlers.remove(id)
        idHandlers.remove(id)
        // Detaching is queued on the main thread after the destroy task, and only when
        // loadBannerUnit recorded a container for this id.
        bannerContainers.remove(id)?.let { container -> onMainThread(BannerRemoveViewTask(container)) }
    }

    override fun loadBannerUnit(id: String, container: AdContainer, options: AdOptions.BannerOptions?,
                                activity: Activity, adShowListener: AdListenerHolder.AdShowListener) {
        // Unlike the interstitial adapter, this reads the view without removing it, so it stays
        // available to unloadBanner.
        val ad = bannerViews[id] ?: throw AdNotFoundException(AdNetwork.Name.Applovin, type, id)
        clickHandlers.getOrCreateState(id).leakySubscribe { _ -> adShowListener.onAdClicked() }
        impressionHandlers.getOrCreateState(id).leakySubscribe { _ -> adShowListener.onAdImpression() }
        // Each string posted to this id's stream is passed on to reportFailure.
        idHandlers.getOrCreateState(id).leakySubscribe { adId -> adShowListener.reportFailure(adId) }

        bannerContainers[id] = container
        onMainThread(BannerSetupTask(this, ad, adShowListener, container))
    }
}
