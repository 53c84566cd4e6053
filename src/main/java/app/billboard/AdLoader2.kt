package app.billboard

import android.content.Context
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

/**
 * The manager of shown ads' presenters: on the notifier's queues it prepares an ad for showing
 * ([InitAdAction]), moves it to its next page ([PageDismissHandler]), pauses and resumes it,
 * releases it on a show failure ([ShowFailureHandler]) and on destroy ([DestroyAdLambda]).
 */
class AdLoader2(
    val context: Context,
    val events: AdStateNotifier,
    val registry: AdPresenterRegistry,
) {
    val presenterRegistry get() = registry
    val pages get() = registry

    /** The error of an action called for an ad that has no presenter. */
    fun stateError(action: String) = IllegalAdStateException("No onboard ad was found on `$action` call.")

    companion object {
        fun missingAdError(loader: AdLoader2, action: String) = loader.stateError(action)

        fun invalidStateException(loader: AdLoader2, action: String) = loader.stateError(action)
    }
}

fun invalidStateError(loader: AdLoader2, action: String) = loader.stateError(action)

/** Resumes a paused ad: its page's timers and elements (its pause layout's too) run again. */
class ResumeAdAction(private val adHolder: AdLoader2) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val adEntry = adHolder.pages[value as String] ?: throw adHolder.stateError("Resume")
        if (adEntry.state != LifecycleState.PAUSED) return adEntry.reportInvalidState("Resume")
        adEntry.currentPage()?.run {
            stateNotifier.resumePage(adId)
            (elements + layout?.elements.orEmpty()).forEach {
                if (it.lifecycleState == PlayerState.PAUSED) {
                    it.onResume()
                    it.setLifecycleState(PlayerState.ACTIVE)
                }
            }
        }
        adEntry.state = LifecycleState.ACTIVE
    }
}
