package app.billboard

/** Calls `Controller.start` on the ad's web view controller, if there is one. */
class StartControllerAction(private val controller: AdController) : () -> Unit {

    override fun invoke() {
        // Does nothing while webViewController is null; it is read again on each call.
        controller.webViewController?.callFunction("Controller.start")
    }
}
