package fyber

import mediation.initialization.ComponentBase
import mediation.inneractive.AdSessionRegistry
import mediation.inneractive.InterstitialAdapter
import mediation.inneractive.RewardedAdapter

/**
 * The Fyber network's component: its adapters, one of each, registered once Fyber is initialized.
 */
interface FyberComponent : ComponentBase {
    val rewardedAdapter: RewardedAdapter
    val interstitialAdapter: InterstitialAdapter
    val bannerAdapter: AdSessionRegistry
}

/** The only [FyberComponent]; the banner adapter takes the context of [FyberCoreComponentHolder]'s core. */
class FyberComponentImpl : FyberComponent {
    override val rewardedAdapter = RewardedAdapter()
    override val interstitialAdapter = InterstitialAdapter()
    override val bannerAdapter = AdSessionRegistry(FyberCoreComponentHolder.coreComponent.getContext())
}
