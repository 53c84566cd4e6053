package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder

/**
 * The show listener of each shown native ad, by its request id: the native adapter adds it at
 * show, and the game's impression and click calls reach it. Used on the primary pool only.
 */
class ListenerNotifier {
    val listeners: MutableMap<String, AdListenerHolder> = mutableMapOf()
}
