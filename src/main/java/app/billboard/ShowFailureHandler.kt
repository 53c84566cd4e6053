/*
 * Casts the payload to FailedAdInfo, finds that ad's page record or throws, and releases it.
 */
package app.billboard

class ShowFailureHandler(private val host: AdLoader2) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val failedAdInfo = p1 as FailedAdInfo
        val adView = host.pages.find(failedAdInfo.adId) ?: throw host.stateError("ShowFailure")
        adView.release()
    }
}
