/*
 * Holds a map from keys to BannerSize and drops an entry whenever the notifier's debounceBuilder
 * emits its key.
 */
package app.billboard

import banner.BannerSize


class AdStateRegistry(
    adStateNotifier: AdStateNotifier,
) {
    internal val entries: MutableMap<String, BannerSize> = mutableMapOf()

    init {
        adStateNotifier.debounceBuilder.subscribe(
            action = KeyRemovedHandler(this),
        )
    }
}
