/*
 * Handles a page-dismiss signal for a multi-page ad found by its id. The page record must exist
 * and be ACTIVE, or an exception is thrown. Once the index has moved past the last page, the
 * listener is told the ad was dismissed and the record is released. Otherwise the current page's
 * views are released, and the next page is drawn into the shared layout with its layers,
 * completion and end scheduled.
 */
package app.billboard

import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import logging.Logger2

class PageDismissHandler(private val host: AdLoader2) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val adId = p1 as String

        val currentPage = host.pages.find(adId) ?: throw host.stateError("PageDismiss")

        if (currentPage.state != PageState.ACTIVE)
            throw IllegalAdStateException("Received next page draw call for a ${currentPage.state} ad")

        val ad = currentPage.ad

        // pageIndex equal to pages.size means the last page has been passed, e.g. 2 pages
        // and index 2. The ad is dismissed and released.
        if (ad.pages.size == currentPage.pageIndex) {
            val adHolder = currentPage.adStateNotifier
            val adId = currentPage.ad.id
            Logger2.debug(LogCategory.tag, MediationTags.showTag, "Triggering ad dismiss")
            adHolder.listener.onAdDismissed(adId)
            currentPage.release()
        } else {
            currentPage.currentPage()?.releaseViews()
            val nextPage = currentPage.nextPage()
            // actual show after move to next page
            nextPage?.let { ap ->
                currentPage.layout?.let { layout ->
                    layout.setBackgroundColor(ap.priority)
                }
                ap.renderer.render(currentPage.layout, ap.elements)
                currentPage.layout?.let { ap.scheduleLayers(it) }
                ap.scheduleComplete()
                ap.scheduleEnd()
            }

            // Leaves the record ACTIVE so the next dismiss signal passes the state check.
            currentPage.state = PageState.ACTIVE
        }
    }
}
