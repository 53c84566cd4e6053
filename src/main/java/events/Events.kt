package events

/** The billboard's publisher under the names this package gives it. */
typealias BooleanPublisher = e3.BooleanPublisher

typealias EventChannel = e3.BooleanPublisher

/** The events of one ad: a relay of the values whose ad id (an id, a click or a failure's) is [adId]. */
object AdEvents {
    fun forAd(events: e3.BooleanPublisher, adId: String): reactive.Relay<Any?> =
        events.filter { value ->
            val id = (value as? app.billboard.ClickedAdInfo)?.adId ?: (value as? app.billboard.FailedAdInfo)?.adId ?: value
            id == adId
        }
}
