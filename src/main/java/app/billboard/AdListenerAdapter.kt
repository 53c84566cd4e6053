/*
 * Wraps one loaded ad in a single-item list for the batch callback.
 */
package app.billboard

class AdListenerAdapter(
    private val callback: AdsLoadedLambda
) : (BillboardAd) -> Unit {

    override fun invoke(billboardAd: BillboardAd) {
        callback(listOf(billboardAd))
    }
}
