package app.billboard

import events.subscribe

internal class AdStateRegistry(
    adStateNotifier: AdStateNotifier,
) {
    internal val entries: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Each key emitted by debounceBuilder removes its entry from entries.
     */
    init {
        adStateNotifier.debounceBuilder.subscribe(
            action = KeyRemovedHandler(this),
        )
    }
}
