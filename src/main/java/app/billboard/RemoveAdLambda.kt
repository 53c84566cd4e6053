/*
 * Removes one ad's entries from the seven per-ad collections of the shared store. It takes the ad
 * id and fails with ClassCastException for any argument that is not a String.
 */
package app.billboard

/**
 * Clears the elements data from the ad container.
 */
internal class RemoveAdLambda(private val elementStore: AdStateStore) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val adId = p as String
        elementStore.registeredElements.remove(adId)
        elementStore.pausedElements.remove(adId)
        elementStore.activeElements.remove(adId)
        elementStore.failedElements.remove(adId)
        elementStore.destroyedElements.remove(adId)
        elementStore.appearedElements.remove(adId)
        elementStore.disappearedElements.remove(adId)
    }
}
