/*
 * Builds the Mintegral adapter registry by chaining registrations for rewarded, interstitial and
 * banner ads. Each adapter lives in a static holder and is built only when that holder is empty.
 * All three share one ZoneInfoParser from ZoneParserHolder, which is created by whichever adapter
 * is built first. Construction reads the context from MintegralComponents.coreComponent, so
 * buildComponent must have run before this.
 */
package ir.tapsell.mediation.adapter.mintegral

import ads.cache.AdType
import app.mintegral.adapter.MintegralBannerAdapter
import mintegral.MintegralBannerHolder
import mintegral.MintegralComponentImpl
import mintegral.MintegralComponents
import app.mintegral.adapter.MintegralInterstitialAdapter
import mintegral.MintegralInterstitialHolder
import mintegral.MintegralRewardedHolder
import mintegral.RewardedAdapter
import app.mintegral.adapter.ZoneInfoParser
import mintegral.ZoneParserHolder
import ad.impression.adapter.AdapterRegistry

class MintegralInitializer : AbstractMintegralInitializer() {

    override fun createAdapterRegistry(): AdapterRegistry {
        // Each registerAdapter result becomes the base for the next registration, and the banner
        // step's result is what gets returned.
        val registry = AdapterRegistry.forAdNetwork(adNetwork)

        // Each adapter and the shared parser are created once and then reused from their holders
        component as MintegralComponentImpl
        // The cast before this throws ClassCastException unless component is a
        // MintegralComponentImpl.
        if (MintegralRewardedHolder.instance == null) {
            // Each branch checks the parser itself instead of relying on an earlier branch to have
            // created it, because an adapter whose holder is already filled skips its whole
            // branch.
            if (ZoneParserHolder.instance == null) {
                ZoneParserHolder.instance = ZoneInfoParser()
            }
            MintegralRewardedHolder.instance = RewardedAdapter(
                ZoneParserHolder.instance!!,
                MintegralComponents.coreComponent.getContext()
            )
        }
        val withRewarded = registry.registerAdapter(
            AdType.REWARDED,
            MintegralRewardedHolder.instance!!
        )

        component as MintegralComponentImpl
        if (MintegralInterstitialHolder.instance == null) {
            if (ZoneParserHolder.instance == null) {
                ZoneParserHolder.instance = ZoneInfoParser()
            }
            MintegralInterstitialHolder.instance = MintegralInterstitialAdapter(
                ZoneParserHolder.instance!!,
                MintegralComponents.coreComponent.getContext()
            )
        }
        val withInterstitial = withRewarded.registerAdapter(
            AdType.INTERSTITIAL,
            MintegralInterstitialHolder.instance!!
        )

        component as MintegralComponentImpl
        if (MintegralBannerHolder.instance == null) {
            if (ZoneParserHolder.instance == null) {
                ZoneParserHolder.instance = ZoneInfoParser()
            }
            MintegralBannerHolder.instance = MintegralBannerAdapter(
                ZoneParserHolder.instance!!,
                MintegralComponents.coreComponent.getContext()
            )
        }
        return withInterstitial.registerAdapter(
            AdType.BANNER,
            MintegralBannerHolder.instance!!
        )
    }
}
