/*
 * Records a banner impression by posting true to the state that getOrCreateState returns for this
 * placement from adapter.adShowCallbacks.
 */
package app.mintegral.adapter

import app.utils.getOrCreateState

class ImpressionTask(
    private val adapter: MintegralBannerAdapter,
    private val placementId: String
) : () -> Unit {

    override fun invoke() {
        getOrCreateState(
            adapter.adShowCallbacks,
            placementId
        ).postValue(true)
    }
}
