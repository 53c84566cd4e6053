package liftoff.ads

import ir.tapsell.mediation.adapter.liftoff.AbstractLiftoffInitializer
import com.vungle.ads.P0_2
import com.vungle.ads.e0_2
import mediation.initialization.AdInitListener

internal class LiftoffInitCallback(
    private val callback: AdInitListener,
    private val initializer: AbstractLiftoffInitializer
): e0_2 {
    /**
     * A null localized message is reported as an empty string.
     */
    override fun onError(vungleError: P0_2) {
        callback.onFailure(vungleError.localizedMessage.orEmpty())
    }

    /**
     * Success hands back the registry built by the initializer.
     */
    override fun onSuccess() {
        callback.onSuccess(initializer.createAdapterRegistry())
    }
}
