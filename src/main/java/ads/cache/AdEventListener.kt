package ads.cache

import app.ads.show.AdCompletionState

/**
 * Hears a full-screen ad's events, its closing among them.
 */
interface AdEventListener : BannerEventListener {
    fun onClosed(completionState: AdCompletionState)
}
