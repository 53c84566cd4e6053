/*
 * Provides static entry points for native ad click, impression and impression-failure events
 * reported with a request id. Each event is queued on ThreadPools.executePrimary as its own
 * action. @Keep stops code shrinking from removing these members, and @JvmStatic makes them static
 * methods for Java callers.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import mediation.nativead.adapter.NativeAdClickCallback
import mediation.nativead.adapter.NativeImpressionFailureNotifier
import mediation.nativead.adapter.NativeImpressionNotifier
import androidx.annotation.Keep
import config.ThreadPools

@Keep
object Legacy {

    @Keep
    @JvmStatic
    fun onNativeAdClick(unityRequestId: String?) {
        // A null request id drops the event without queuing anything.
        if (unityRequestId != null) {
            ThreadPools.executePrimary(
                NativeAdClickCallback(
                    unityRequestId
                )
            )
        }
    }

    @Keep
    @JvmStatic
    fun onNativeAdImpression(unityRequestId: String?) {
        if (unityRequestId != null) {
            ThreadPools.executePrimary(
                NativeImpressionNotifier(
                    unityRequestId
                )
            )
        }
    }

    @Keep
    @JvmStatic
    fun onNativeAdImpressionFailure(unityRequestId: String?, failureMessage: String?) {
        // Only the request id is checked; a null failureMessage is passed on as is.
        if (unityRequestId != null) {
            ThreadPools.executePrimary(
                NativeImpressionFailureNotifier(
                    unityRequestId,
                    failureMessage
                )
            )
        }
    }
}
