/*
 * Runnable form of asking the manager to request an ad network for the callback.
 */
package ad.request.trigger

import android.app.Activity

internal class StartAdRequestTask(
    val manager: AdRequestManager,
    val callback: AdRequest2,
    val activity: Activity
) : () -> Unit {
    override fun invoke() {
        manager.requestAdNetwork(callback, activity)
    }
}
