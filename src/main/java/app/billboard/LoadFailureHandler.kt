/*
 * Moves an idle web view controller to FAILED, queues WebviewFailedAction, then reports the error.
 */
package app.billboard

import config.ThreadPools

class LoadFailureHandler(private val element: WebViewController) : (Throwable) -> Unit{
    override fun invoke(error: Throwable){
        // Only IDLE is handled, so whichever of this and WebviewLoadedHandler runs first decides
        // the state, and later calls do nothing.
        if (element.state == WebViewState.IDLE) {
            element.state = WebViewState.FAILED
            ThreadPools.executeTertiary(WebviewFailedAction(element))
            element.onError?.invoke(error)
        }
    }
}
