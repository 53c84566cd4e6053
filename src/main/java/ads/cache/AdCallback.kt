package ads.cache

/**
 * Hears that showing an ad failed.
 */
interface AdCallback {
    fun onFailed(message: String)
}
