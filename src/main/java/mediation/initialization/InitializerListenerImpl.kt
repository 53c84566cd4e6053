package mediation.initialization

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import app.util.Duration as Time

/**
 * The listener given to one ad network's initialize call; [timeout] starts when it is made.
 */
class InitializerListenerImpl(
    val adapterInitializer: AdapterInitializer<*>,
    timeout: Time,
) : AdNetworkInitializer(timeout)
