package app.billboard

/**
 * The tags of one ad's elements that reached a state (appeared, clicked, ...); each tag added is
 * published to the subscribers, so triggers relative to an element can wait for it.
 */
class ElementStateSet : e3.BooleanPublisher() {
    val tags = LinkedHashSet<String>()

    fun add(tag: String) {
        tags.add(tag)
        publish(tag)
    }
}

/** The state set of [adId] in one of [AdStateStore]'s maps, made on first use. */
fun MutableMap<String, Any>.getOrCreateState(adId: String): ElementStateSet =
    getOrPut(adId) { ElementStateSet() } as ElementStateSet

/** What a timing trigger is keyed by: an element's tag, a page or a page's pause layer. */
interface ElementKey : Marker

object PageTimingMode : ElementKey

object LayerTimingMode : ElementKey

/** Removes a destroyed ad's video elements from the tracker. */
class TrackerDestroyListener(private val owner: AdStateTracker) : (String) -> Unit {
    override fun invoke(adId: String) {
        owner.tasks.remove(adId)
    }
}
