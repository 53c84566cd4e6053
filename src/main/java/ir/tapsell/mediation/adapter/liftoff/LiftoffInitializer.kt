/*
 * Builds the Liftoff adapter registry by chaining registrations for the rewarded, interstitial and
 * banner ad types. Each adapter is kept in a static holder and is created only when that holder is
 * empty, so repeated calls reuse the same instances. Creating an adapter reads the context from
 * LiftoffComponents.coreComponent, so buildComponent must have run before this.
 */
package ir.tapsell.mediation.adapter.liftoff

import ads.cache.AdType
import liftoff.ads.LiftoffBannerAdapter
import liftoff.LiftoffBannerHolder
import liftoff.ads.LiftoffComponentImpl
import liftoff.ads.LiftoffComponents
import liftoff.ads.LiftoffInterstitialAdapter
import liftoff.LiftoffInterstitialHolder
import liftoff.ads.LiftoffRewardedAdapter
import liftoff.LiftoffRewardedHolder
import ad.impression.adapter.AdapterRegistry

class LiftoffInitializer : AbstractLiftoffInitializer() {

    override fun createAdapterRegistry(): AdapterRegistry {
        // Each registerAdapter result is the base for the next registration, and the banner step's
        // result is what gets returned.
        val registry = AdapterRegistry.forAdNetwork(adNetwork)

        // Each adapter is created once and then reused from its holder
        component as LiftoffComponentImpl
        // The preceding cast throws ClassCastException unless component is a LiftoffComponentImpl.
        if (LiftoffRewardedHolder.instance == null) {
            LiftoffRewardedHolder.instance = LiftoffRewardedAdapter(LiftoffComponents.coreComponent.getContext())
        }
        val withRewarded = registry.registerAdapter(
            AdType.REWARDED,
            LiftoffRewardedHolder.instance!!
        )

        component as LiftoffComponentImpl
        if (LiftoffInterstitialHolder.instance == null) {
            LiftoffInterstitialHolder.instance = LiftoffInterstitialAdapter(LiftoffComponents.coreComponent.getContext())
        }
        val withInterstitial = withRewarded.registerAdapter(
            AdType.INTERSTITIAL,
            LiftoffInterstitialHolder.instance!!
        )

        component as LiftoffComponentImpl
        if (LiftoffBannerHolder.instance == null) {
            LiftoffBannerHolder.instance = LiftoffBannerAdapter(LiftoffComponents.coreComponent.getContext())
        }
        return withInterstitial.registerAdapter(
            AdType.BANNER,
            LiftoffBannerHolder.instance!!
        )
    }
}
