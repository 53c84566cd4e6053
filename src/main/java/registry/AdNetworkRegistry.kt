package registry

import ir.tapsell.mediation.adnetwork.AdNetwork
import mediation.initialization.AdNetworkDescriptor

/**
 * The ad networks the Mediator can start, and those whose adapter registered in this run.
 */
object AdNetworkRegistry {
    /**
     * One descriptor per ad-network adapter of the SDK: its initializer and consent manager by
     * class name. A network whose initializer is not in the build is skipped when the Mediator
     * starts its sub-components. The SDK's own network has no consent manager.
     */
    val DEFAULT: List<AdNetworkDescriptor> = listOf(
        network(AdNetwork.Name.Applovin, "ir.tapsell.mediation.adapter.applovin.ApplovinInitializer",
            "ir.tapsell.mediation.adapter.applovin.gdpr.ApplovinGdprManager"),
        network(AdNetwork.Name.Liftoff, "ir.tapsell.mediation.adapter.liftoff.LiftoffInitializer",
            "ir.tapsell.mediation.adapter.liftoff.gdpr.LiftoffGdprManager"),
        network(AdNetwork.Name.Mintegral, "ir.tapsell.mediation.adapter.mintegral.MintegralInitializer",
            "ir.tapsell.mediation.adapter.mintegral.gdpr.MintegralGdprManager"),
        network(AdNetwork.Name.Fyber, "ir.tapsell.mediation.adapter.fyber.FyberInitializer",
            "ir.tapsell.mediation.adapter.fyber.gdpr.FyberGdprManager"),
        network(AdNetwork.Name.Legacy, "ir.tapsell.mediation.adapter.legacy.LegacyInitializer",
            "ir.tapsell.mediation.adapter.legacy.gdpr.LegacyGdprManager"),
        network(AdNetwork.Name.Tapsell, "ir.tapsell.mediation.adapter.billboard.BillboardAdapterInitializer"),
    )

    /** The Mediator's sub-components: [DEFAULT]. */
    val components: List<AdNetworkDescriptor> get() = DEFAULT

    /** Filled by each network's initializer as it registers its component. */
    val adNetworks: MutableList<AdNetwork.Name> = mutableListOf()

    /** A network's component starts once the Core and the Mediator have. */
    private fun network(name: AdNetwork.Name, initializerClass: String, gdprClass: String? = null) =
        AdNetworkDescriptor(name.name, initializerClass, listOf("Core", "Mediator"), gdprClass)
}
