package app.billboard

import app.deviceinfo.EventTracker
import app.di.CoreComponent
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.core.CoreHelper

/**
 * The billboard's server, on the SDK's base URL: its ad loads and config ([BillboardApi]), its
 * event and callback reports and the ads' callback URLs ([CallbackApi]). Built after the billboard
 * registered its JSON adapters, so the APIs read and write its models.
 */
class NetworkCourier(core: CoreComponent) {
    private val baseUrl = CoreHelper.baseUrl(core.getSdkConfig())

    val billboardApi = core.getServiceGenerator().createService(baseUrl, BillboardApi::class.java, core.getMoshi()) as BillboardApi

    val callbackApi = core.getServiceGenerator().createService(baseUrl, CallbackApi::class.java, core.getMoshi()) as CallbackApi

    /** Collects the device info that each ad request carries. */
    val deviceInfoCollector: EventTracker = core.getEventTracker()

    /** Builds the loaded ads from the server's answers. */
    val responseMapping get() = AdElementFactory
    val mapping get() = AdElementFactory

    /** The calls under the names the loader and the report tasks use. */
    val api = Api()

    inner class Api {
        fun loadAd(model: AdRequestModel) = billboardApi.loadSingleAd(model)
        fun loadAds(count: Int, model: AdRequestModel) = billboardApi.loadMultipleAds(count, model)
        fun postEvents(events: List<Event>) = callbackApi.sendEvents(events)
        fun postCallbackReports(reports: List<UrlCallbackReport>) = callbackApi.sendCallbackReports(reports)
    }

    suspend fun fetchBillboardConfig() = FetchBillboardConfigContinuation(this).invokeSuspend()

    /** Calls an ad's callback URL with GET. */
    suspend fun send(url: String) = CallbackSendContinuation(this, url).run()
}

typealias AdApiRepository = NetworkCourier

fun EventTracker.collect() = getDeviceInfo()

/** The billboard's server, built once. */
object NetworkCourierProvider {
    val instance: NetworkCourier by lazy { NetworkCourier(CoreComponentHolder.coreComponent) }

    fun get() = instance

    fun provide() = instance
}
