/*
 * Releases the banner view held by a MintegralBannerAd when run.
 */
package app.mintegral.adapter

class ReleaseBannerTask(
    private val holder: MintegralBannerAd
) : () -> Unit {
    override fun invoke() {
        holder.view.release()
    }
}
