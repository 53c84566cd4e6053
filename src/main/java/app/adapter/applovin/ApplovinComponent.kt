package app.adapter.applovin

import mediation.initialization.ComponentBase

/**
 * The AppLovin network's component, registered under its name while the network is in the build.
 */
interface ApplovinComponent : ComponentBase

/** The only [ApplovinComponent]; it carries no members. */
class ApplovinComponentImpl : ApplovinComponent
