/*
 * Plays the rewarded ad when the SDK reports it can. Otherwise it reports a failure to the show
 * listener with a fixed message and does not play.
 */
package liftoff.ads

import ad.impression.adapter.AdListenerHolder.RewardedShowListener as FullscreenShowListener
import com.vungle.ads.RewardedAd

class PlayVungleAdTask(
    private val ad: RewardedAd,
    private val delegate: FullscreenShowListener
) : Function0<Unit> {

    override fun invoke() {
        if (ad.canPlayAd()) {
            ad.play()
        } else {
            delegate.reportFailure("Ad is not ready.")
        }
    }
}
