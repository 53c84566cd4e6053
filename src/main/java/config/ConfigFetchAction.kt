/*
 * Queues a one-time config fetch through the owner's task scheduler, and does so only when the
 * owner's user id provider reports a changed id.
 */
package config

import configfetch.OneTimeConfigFetch
import kotlin.Unit

class ConfigFetchAction(val owner: ConfigFetchScheduler) : Function0<Unit> {
    override fun invoke() {
        if (owner.userIdProvider.hasUserIdChanged()) {
            owner.taskScheduler.schedule(OneTimeConfigFetch)
        }
    }
}
