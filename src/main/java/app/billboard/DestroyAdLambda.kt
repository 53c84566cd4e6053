/*
 * Destroys an ad's presenter by ad id. It releases the current page's views and marks the
 * presenter terminated, or logs if it was already terminated. With no presenter it throws;
 * otherwise the presenter is removed from the registry.
 */
package app.billboard

class DestroyAdLambda(private val adManager: AdLoader2) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val adId = p as String
        val presenter = adManager.presenterRegistry.getPresenter(adId)

        if (presenter != null) {
            if (presenter.state != LifecycleState.TERMINATED) {
                val element = presenter.currentPage()
                element?.releaseViews()
                presenter.state = LifecycleState.TERMINATED
            } else {
                presenter.reportInvalidState("Destroy")
            }
        } else {
            throw invalidStateError(adManager, "Destroy")
        }
        adManager.presenterRegistry.presenters.remove(adId)
    }
}
