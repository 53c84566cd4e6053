/*
 * Callback that tells the show notifier to destroy the given ad.
 */
package app.billboard

internal class ClearAdLambda(
    private val adManager: BillboardAdapter,
    private val adId: String
) : () -> Unit {
    override fun invoke() {
        adManager.showCourier.notifier.destroyAd(adId)
    }
}
