package ad.request.trigger

import ads.cache.AdType
import util.IdGenerator

typealias AdRequest2 = AdRequest

typealias AdRequester = AdRequestManager2

/**
 * One ad request of a game, for a zone; [id] names it through the whole waterfall.
 */
sealed class AdRequest(val adType: AdType, val zoneId: String) {
    val id: String = IdGenerator.next()
    val requestId: String get() = id
}
