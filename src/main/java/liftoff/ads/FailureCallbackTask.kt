package liftoff.ads

import ad.impression.adapter.AdListenerHolder.RewardedShowListener as FullscreenShowListener
import app.ads.show.AdCompletionState

class FailureCallbackTask(
    private val delegate: FullscreenShowListener
) : Function1<Boolean, Unit> {
    /**
     * Ignores the boolean and always reports the close with the UNKNOWN state.
     */
    override fun invoke(ok: Boolean) {
        delegate.reportClosed(AdCompletionState.UNKNOWN)
    }
}
