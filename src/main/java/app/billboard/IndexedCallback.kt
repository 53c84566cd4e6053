/*
 * On each call, marks its fixed index as failed on the callback gate.
 */
package app.billboard

import app.deviceinfo.CallbackGate

class IndexedCallback(private val target: CallbackGate, private val index: Int) : () -> Unit {
    override fun invoke() {
        target.markFailed(index)
    }
}
