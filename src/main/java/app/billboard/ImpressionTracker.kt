package app.billboard

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import config.ThreadPools
import logging.Logger2
import app.util.Clock
import util.TaskQueue

/**
 * ImpressionTracker - Checks whether an ad's elements are on screen and
 * triggers the ad impression once per ad id.
 */
class ImpressionTracker(
    val context: Context,
    val adStateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdPresenterRegistry,
    val billboardConfig: BillboardConfig
) {
    /**
     * Ids whose impression already fired. Checked before any view work, so each id is handled at
     * most once.
     */
    val shownIds: ArrayList<String> = ArrayList()

    /**
     * Check if the ad is visible on screen and trigger impression if needed.
     * Otherwise schedules a recheck after the configured interval (500 ms by default).
     */
    fun trackImpressionIfVisible(adId: String) {
        if (shownIds.contains(adId)) {
            return
        }

        // With no presenter for the id, nothing is tracked and no recheck is scheduled.
        onboardAdsHolder.getPresenter(adId)?.let { presenter ->
            presenter.currentPage()?.let { billboardBase ->
                for (billboardElement in billboardBase.elements) {
                    val view = billboardElement.view
                    // Only elements with a view that is actually shown count. Without a visible
                    // current page the loop finds nothing and a recheck is scheduled.
                    if (view != null && view.isShown) {
                        // Check if element is on display
                        val location = intArrayOf(-1, -1)
                        view.getLocationOnScreen(location)

                        // Rejects elements lying fully off the left or top edge. For example, x =
                        // -300 with width 300 gives 0, which still passes.
                        if (location[0] + view.width >= 0 && location[1] + view.height >= 0) {
                            // Find screen size
                            val size = Point()
                            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                            size.set(displayMetrics.widthPixels, displayMetrics.heightPixels)

                            // If it's in viewport send impression
                            if (location[0] < size.x && location[1] < size.y) {
                                // Recorded before emitting, so a recheck that is already queued
                                // returns early.
                                shownIds.add(adId)

                                val tq = adStateNotifier.initCallbacks.getOrPut(adId) { TaskQueue() }
                                // The load queue is emitted only while this id's queue is
                                // untriggered. It is then triggered either way.
                                if (!tq.isTriggered()) {
                                    Logger2.debug(
                                        LogTags.MAIN,
                                        ir.tapsell.mediation.MediationTags.showTag,
                                        "Triggering ad impression"
                                    )
                                    adStateNotifier.loadQueue.emit(adId)
                                }
                                tq.trigger()
                                // Returning here skips scheduling the next check.
                                return
                            }
                        }
                    }
                }
            }

            // Schedule next visibility check
            ThreadPools.schedule(
                billboardConfig.getDuration(
                    "impressionRecheckInterval",
                    Clock.millis(500L)
                ),
                PostDestroyAction(this, adId)
            )
        }
    }

    companion object {
        fun trackImpressionIfVisible(owner: ImpressionTracker, adId: String) = owner.trackImpressionIfVisible(adId)
    }
}
