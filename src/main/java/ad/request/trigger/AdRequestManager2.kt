/*
 * Debounces ad requests per zone. Every call publishes on that zone's publisher, and the
 * subscribed callback runs only after the configured quiet time, which is 300 ms by default. The
 * subscription is wired once per zone, on the first call for that zone.
 */
package ad.request.trigger

import ir.tapsell.mediation.MediationTags
import config.SdkConfig
import reactive.BooleanPublisher
import reactive.subscribe
import logging.Logger2
import app.util.Clock

class AdRequestManager2 internal constructor(
    internal val requestHandler: AdRequestManager,
    internal val tapsellConfig: SdkConfig,
) {

    /**
     * There is one publisher per zone id, and a present key means the zone's debounced
     * subscription already exists.
     */
    internal val debounceRequests: MutableMap<String, BooleanPublisher> = mutableMapOf()

    fun requestAd(
        zoneId: String,
        action: (Boolean) -> Unit,
    ) {
        Logger2.trace(
            MediationTags.mediatorTag,
            MediationTags.requestTag,
            "Ad request was invoked.",
            "ZoneId" to zoneId,
        )
        // The debounced subscription is created only once per zone
        if (!debounceRequests.containsKey(zoneId)) {
            debounceRequests[zoneId] = BooleanPublisher()

            // Only the action passed on the first call for a zone is wired in, and actions from
            // later calls for that zone are not used.
            debounceRequests[zoneId]
                ?.debounce(
                    tapsellConfig.getDuration(
                        key = "adRequestDebounceTime",
                        defaultValue = Clock.millis(300),
                    )
                )
                ?.subscribe(
                    callback = RemovePendingAndNotify(
                        owner = this,
                        key = zoneId,
                        callback = action,
                    )
                )
        }

        // Every call publishes, so a burst of calls within the debounce window leads to a single
        // callback run.
        debounceRequests[zoneId]?.publish(true)
    }
}
