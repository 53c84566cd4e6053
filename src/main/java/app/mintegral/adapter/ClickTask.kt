package app.mintegral.adapter

import ui.utils.ViewUtils

class ClickTask(
    private val adapter: MintegralBannerAdapter,
    private val placementId: String
) : () -> Unit {

    /**
     * Records a click by setting this placement's state in adLoadCallbacks to true. The state is
     * created if it is missing.
     */
    override fun invoke() {
        ViewUtils.getOrCreateState(
            adapter.adLoadCallbacks,
            placementId
        ).setValue(true)
    }
}
