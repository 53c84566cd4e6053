/*
 * Bridges the SDK's initialization result to the mediation init listener: failure passes the
 * error's localized message, or an empty string when that is null, and success passes the adapter
 * registry built by the initializer.
 */
package liftoff.ads

import ir.tapsell.mediation.adapter.liftoff.AbstractLiftoffInitializer
import com.vungle.ads.VungleError
import com.vungle.ads.InitializationListener
import mediation.initialization.AdInitListener

internal class LiftoffInitCallback(
    private val callback: AdInitListener,
    private val initializer: AbstractLiftoffInitializer
): InitializationListener {
    override fun onError(vungleError: VungleError) {
        callback.onFailure(vungleError.localizedMessage.orEmpty())
    }

    override fun onSuccess() {
        callback.onSuccess(initializer.createAdapterRegistry())
    }
}
