package app.mintegral.adapter

import ui.utils.ViewUtils

class ImpressionTask(
    private val adapter: MintegralBannerAdapter,
    private val placementId: String
) : () -> Unit {

    /**
     * Records an impression by setting this placement's state in adShowCallbacks to true.
     */
    override fun invoke() {
        ViewUtils.getOrCreateState(
            adapter.adShowCallbacks,
            placementId
        ).setValue(true)
    }
}
