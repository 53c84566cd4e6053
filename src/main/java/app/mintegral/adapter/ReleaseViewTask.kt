/*
 * Releases a single Mintegral banner view; LoadFailedTask schedules it on the tertiary pool.
 */
package app.mintegral.adapter

import com.mbridge.msdk.out.MBBannerView

class ReleaseViewTask(
    private val view: MBBannerView
) : () -> Unit {
    override fun invoke() {
        view.release()
    }
}
