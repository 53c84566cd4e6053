/*
 * On show init, looks up the onboard presenter for the ad id and runs the handler's callbacks for
 * that presenter's ad.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import logging.logger

/**
 * Adapter for show init callback.
 */
class ShowInitLambda(private val callback: CallbackHandler) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val adId = p as String
        val presenter = callback.onboardAdsHolder.getPresenter(adId)
        // A missing presenter is only logged as an error, and no callbacks run.
        if(presenter == null) {
            logger.error(TAG, warningCategory, "No onboard ad was found on show init.")
        } else {
            callback.handleCallbacks(presenter.ad)
        }
    }
}
