/*
 * Removes the given events from the recorder's item list, then marks the stored index complete on
 * the gate.
 */
package app.billboard

import app.deviceinfo.CallbackGate
import ir.tapsell.mediation.billboard.ad.event.EventRecorder

class RemoveAdsAction(
    private val adEvent: EventRecorder,
    private val ads: List<ir.tapsell.mediation.billboard.ad.event.Event>,
    private val listener: CallbackGate,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // removeAll drops every equal item, so duplicates in the recorder all go.
        adEvent.items.removeAll(ads)
        listener.markComplete(index)
    }
}
