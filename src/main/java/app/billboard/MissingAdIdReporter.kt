/*
 * Logs an error under the billboard, show and full-screen tags saying that no ad id was provided
 * in the full screen activity.
 */
package app.billboard

import ir.tapsell.mediation.MediationTags
import logging.Logger2

object MissingAdIdReporter : () -> Unit {
    override fun invoke() {
        Logger2.instance.reportError(
            LogTags.billboard,
            MediationTags.instance.showTag(),
            LogTags.fullScreen,
            "No ad id was provided in full screen activity."
        )
    }

}
