/*
 * Queues removal of the ad on the primary pool, then passes its id to the owner's failure handler.
 */
package app.billboard

import config.ThreadPools

class DispatchRemoveAction(
    private val owner: AdCallbacks,
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        ThreadPools.executePrimary(
            RemoveAdTask(adId)
        )

        owner.onFailureHandler(adId)
    }
}
