/*
 * Posts a DestroyAdAction for its owner and id to the tertiary thread pool.
 */
package app.billboard

import config.ThreadPools

internal class PostDestroyAction(private val owner: ImpressionTracker, private val id: String) : () -> Unit {
    override fun invoke() {
        ThreadPools.executeTertiary(DestroyAdAction(this.owner, id))
    }
}
