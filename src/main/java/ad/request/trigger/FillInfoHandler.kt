/*
 * Notifies the listener waiting on a fill's request id on the tertiary pool; because the listener
 * is removed first, a second event finds none.
 */
package ad.request.trigger

import config.ThreadPools
import ir.tapsell.mediation.ad.AdFillInfo

internal class FillInfoHandler(val manager: AdRequestManager) : (AdFillInfo) -> Unit {

    override fun invoke(fillInfo: AdFillInfo) {
        manager.pendingListeners.remove(fillInfo.requestId)?.let { listener ->
            ThreadPools.executeTertiary(NotifySuccessTask(listener, fillInfo))
        }
    }

}
