/*
 * Turns a burst of show requests for one ad id into a single callback by pushing each request into
 * a debounced publisher kept per id. The wait comes from the "adShowDebounceTime" setting, or 300
 * ms if it is unset.
 */
package app.ads.show

import config.SdkConfig
import logging.Logger2 as Logger
import reactive.BooleanPublisher
import reactive.subscribe
import app.util.millis

class AdShowManager internal constructor(
    val showHandler: AdShowHandler,
    private val tapsellConfig: SdkConfig
) {
    // One debounced publisher per ad id, so repeated show calls lead to a single show
    private val debounceMap = mutableMapOf<String, BooleanPublisher>()
    fun showAd(
        adId: String,
        callback: (Boolean) -> Unit
    ) {
        Logger.logger.trace(
            ir.tapsell.mediation.MediationTags.mediatorTag, ir.tapsell.mediation.MediationTags.showTag,
            "Ad show was invoked."
        )

        // Only the callback from the first call for an id is subscribed. Calls made while the
        // entry exists just emit again, and their callback is not used. Removing the entry on
        // delivery lets the next call start a fresh publisher.
        if (!debounceMap.containsKey(adId)) {
            debounceMap[adId] = BooleanPublisher()
            debounceMap[adId]?.debounce(
                tapsellConfig.getDuration(
                    "adShowDebounceTime",
                    millis(300L)
                )
            )?.subscribe {
                debounceMap.remove(adId)
                callback(it)
            }
        }
        debounceMap[adId]?.emit(true)
    }
}
