/*
 * Publishes a reward trigger for an ad once every tag in its priority list belongs to a completed
 * page.
 */
package app.billboard

import ir.tapsell.mediation.MediationTags
import logging.Logger2

internal class AdRewardTriggerAction(private val owner: AdComponents2) : ((String) -> Unit) {
    override fun invoke(adId: String) {
        // An id with no presenter is ignored.
        val adPresenter = owner.onboardAdsHolder.getPresenter(adId) ?: return
        val ad = adPresenter.ad

        val doneTags = ad.elements.filter(AdPage::completed).map(AdPage::tag)
        // The set comparison ignores order and duplicates. With priority [a, b] and completed tags
        // [b, a, c], the reward fires; with only [a], it does not; an empty priority list fires at
        // once.
        if (doneTags.toSet().containsAll(ad.priority.toSet())) {
            val adStateNotifier = owner.adStateNotifier
            Logger2.LOGGER.info(TAG, MediationTags.getTag(), "Triggering ad reward")
            adStateNotifier.rewardTriggers.publish(adId)
        }
    }
}
