package app.billboard

import ads.cache.AdType

/**
 * Here pages is a mutable ArrayList, while rewardPages and callbacks are read-only.
 */
class BillboardAd(
    val id: String,
    val type: AdType,
    val pages: ArrayList<AdPage>,
    val rewardPages: List<String>,
    val callbacks: List<AdCallbackAction>
)

/** The pages, and the tags of the pages that earn the reward, as the reward check reads them. */
val BillboardAd.elements get() = pages
val BillboardAd.priority get() = rewardPages
