/*
 * Records a banner click by posting true to the state that getOrCreateState returns for this
 * placement from adapter.adLoadCallbacks.
 */
package app.mintegral.adapter

import app.utils.getOrCreateState

class ClickTask(
    private val adapter: MintegralBannerAdapter,
    private val placementId: String
) : () -> Unit {

    override fun invoke() {
        getOrCreateState(
            adapter.adLoadCallbacks,
            placementId
        ).postValue(true)
    }
}
