/*
 * Callback that asks the element's ad manager to dismiss its ad's page.
 */
package app.billboard

internal class AdPresenterCallLambda(private val element: WebAdView) : () -> Unit {
    override fun invoke() {
        element.adManager.dismissPage(element.adId)
    }

}
