package app.billboard

import ads.cache.AdType

/**
 * Here pages is a mutable ArrayList, while rewardPages and callbacks are read-only.
 */
class BillboardAd(
    val id: String,
    val type: AdType,
    val pages: ArrayList<AdPage>,
    val rewardPages: List<AdPage>,
    val callbacks: List<AdCallbackAction>
)
