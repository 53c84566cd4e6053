/*
 * Callback that, when run, marks the stored ad id as failed on the gate.
 */
package app.billboard

import app.deviceinfo.CallbackGate

class AdCancelAction(
    private val listener: CallbackGate,
    private val adId: Int
) : () -> Unit {
    override fun invoke() {
        listener.markFailed(adId)
    }
}
