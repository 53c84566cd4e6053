package liftoff.ads

import ad.impression.adapter.AdListenerHolder.FullscreenShowListener
import app.ads.show.AdCompletionState

class FailureCallbackTask(
    private val delegate: FullscreenShowListener
) : Function1<Boolean, Unit> {
    /**
     * Ignores the boolean and always reports failure with the UNKNOWN state.
     */
    override fun invoke(ok: Boolean) {
        delegate.onFailure(AdCompletionState.UNKNOWN)
    }
}
