package ad.events

/**
 * Holds the shared UnityAdBridge.
 */
object UnityAdBridgeHolder {
    var instance: UnityAdBridge? = null
}
