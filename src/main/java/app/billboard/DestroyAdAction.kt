/*
 * Runs ImpressionTracker.trackImpressionIfVisible for its owner and a fixed ad id.
 */
package app.billboard

internal class DestroyAdAction(private val owner: ImpressionTracker, private val id: String) : () -> Unit {
    override fun invoke() {
        ImpressionTracker.trackImpressionIfVisible(this.owner, id)
    }
}
