/*
 * Posts true to the ad id's fullScreenReady state, which loadBannerUnit forwards as a click.
 */
package mediation.nativead.adapter

import ui.utils.ViewUtils

internal class BannerRequestFlagAction(val adapter: BannerAdapter, val adId: String) : () -> Unit {

    override fun invoke() {
        ViewUtils.getOrCreateState(adapter.fullScreenReady, adId).postValue(true)
    }
}
