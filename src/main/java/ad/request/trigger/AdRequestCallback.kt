package ad.request.trigger

/**
 * Hears how a game's ad request ended: the id of the filled ad, or why it failed.
 */
typealias AdRequestListener = AdRequestCallback

interface AdRequestCallback {
    fun onSuccess(adId: String)

    fun onFailure(message: String)
}
