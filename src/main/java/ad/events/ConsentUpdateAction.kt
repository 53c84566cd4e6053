/*
 * Records the user's consent choice. When a mediator component is available, it posts a
 * StoreConsentStatusScheduler, built from the repository, the current activity and the flag, to
 * the repository's background lifecycle.
 */
package ad.events

import consent.StoreConsentStatusScheduler

class ConsentUpdateAction(val consent: Boolean): () -> Unit {
    override fun invoke() {
        val mediator = getComponent(logMessage = "Unable to set user consent.")
        if (mediator == null) return
        val repo = mediator.consent
        val activity = mediator.gateway.getCurrentActivity()
        repo.coreLifecycle.postBackground(StoreConsentStatusScheduler(repo, activity, consent))
    }
}
