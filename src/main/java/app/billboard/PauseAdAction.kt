/*
 * Pauses the ad whose id arrives as an untyped value. It throws if no page entry exists for that
 * id, and it reports an invalid state unless the entry is ACTIVE. For an active ad it notifies the
 * page pause, then pauses the ACTIVE elements of the current page and of its layout, and finally
 * marks the entry PAUSED.
 */
package app.billboard

class PauseAdAction(private val adHolder: AdLoader2) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws if the value is not a String, null included.
        val requestedAdId = value as String
        val adEntry = adHolder.pages[requestedAdId] ?: throw AdLoader2.invalidStateException(
            adHolder,
            "Pause"
        )

        if (adEntry.state == LifecycleState.ACTIVE) {
            adEntry.currentPage()?.run {
                stateNotifier.pausePage(adId)

                elements.forEach {
                    when (it.lifecycleState) {
                        PlayerState.ACTIVE -> {
                            it.pause()
                            it.setLifecycleState(PlayerState.PAUSED)
                        }

                        // Elements already paused on screen are left as they are; any other state
                        // is only logged.
                        PlayerState.ONSCREEN_PAUSED -> {}
                        else -> it.logInvalidState("Pause")
                    }
                }

                layout?.apply {
                    elements.forEach {
                        when (it.lifecycleState) {
                            PlayerState.ACTIVE -> {
                                it.pause()
                                it.setLifecycleState(PlayerState.PAUSED)
                            }

                            PlayerState.ONSCREEN_PAUSED -> {}
                            else -> it.logInvalidState("Pause")
                        }
                    }
                }
            }

            adEntry.state = LifecycleState.PAUSED
        } else {
            adEntry.reportInvalidState("Pause")
        }
    }
}
