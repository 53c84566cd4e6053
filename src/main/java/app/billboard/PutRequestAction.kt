package app.billboard

import app.nativead.NativeAdView

/**
 * Stores the value created by [requestFactory] in the [AdSession]'s
 * `requests` map under [url].
 *
 * @property loader            The [AdSession] whose request map is modified.
 * @property url               The key under which the value is stored.
 * @property requestFactory    Factory that supplies the stored value.
 */
class PutRequestAction(
    private val loader: AdSession,
    private val url: String,
    private val requestFactory: NativeAdView,
) : () -> Unit {
    override fun invoke() {
        // Each invoke creates a fresh value, and put replaces any earlier entry under the same
        // url.
        val request = requestFactory.create()
        loader.requests.put(url, request)
    }
}
