package adnetworks

/** The name the Mediator's initializer gives [registry.AdNetworkRegistry]. */
typealias AdNetworkRegistry = registry.AdNetworkRegistry
