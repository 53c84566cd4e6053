/*
 * Forwards each ad id it receives to ImpressionTracker.trackImpressionIfVisible, along with its
 * owner.
 */
package app.billboard

internal class AdIdForwarder(private val owner: ImpressionTracker) : (String) -> Unit {
    override fun invoke(adId: String) {
        ImpressionTracker.trackImpressionIfVisible(this.owner, adId)
    }
}
