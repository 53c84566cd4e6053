/*
 * Logs an error, with the ad id attached, saying that no onboard ad was found for that id; it is
 * used as a no-argument callback.
 */
package app.billboard

import ir.tapsell.mediation.MediationTags
import logging.Logger2

class MissingOnboardAdLogger(
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        Logger2.instance.reportError(
            LogTags.billboard,
            MediationTags.instance.showTag(),
            LogTags.fullScreen,
            "No onboard ad was found with the provided id.",
            "adId" to adId
        )
    }
}
