/*
 * Connects the Fyber marketplace SDK to the mediation layer. buildComponent stores the core
 * component in a shared holder and returns the component whose adapters are registered later.
 * initialize starts the SDK with the configured key. Only a successful status hands back a
 * registry of rewarded, interstitial and banner adapters, and every other status is reported as a
 * failure.
 */
package ir.tapsell.mediation.adapter.fyber

import ad.impression.adapter.AdapterRegistry
import ads.cache.AdType
import android.content.Context
import app.di.CoreComponent
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener
import components.MediatorComponent
import fyber.FyberComponent
import fyber.FyberComponentImpl
import fyber.FyberCoreComponentHolder
import mediation.initialization.AdInitListener
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

class FyberInitializer : AdapterInitializer<FyberComponent>() {
    public override val adNetwork: AdNetwork.Name = AdNetwork.Name.Fyber
    public override val componentType: Class<FyberComponent> = FyberComponent::class.java

    public override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): FyberComponent {
        // The holder is a shared static slot, and it is filled before the component is returned.
        FyberCoreComponentHolder.coreComponent = core
        return FyberComponentImpl()
    }

    public override fun initialize(context: Context, config: AdNetworkConfig, listener: AdInitListener) {
        // The SDK reports its outcome asynchronously through this callback, and the listener is
        // answered only from inside it.
        InneractiveAdManager.initialize(context, config.key, OnFyberMarketplaceInitializedListener { status ->
            if (status == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
                // Each registerAdapter call returns the registry, so the three ad types chain onto
                // one object.
                val registry = AdapterRegistry.forAdNetwork(adNetwork)
                    .registerAdapter(AdType.REWARDED, component.rewardedAdapter)
                    .registerAdapter(AdType.INTERSTITIAL, component.interstitialAdapter)
                    .registerAdapter(AdType.BANNER, component.bannerAdapter)
                listener.onSuccess(registry)
            } else {
                // The status enum's name is placed after the colon, so any status other than
                // success appears in the message as written.
                listener.onFailure("Failed to initialize Fyber: ${status.name}.")
            }
        })
    }
}
