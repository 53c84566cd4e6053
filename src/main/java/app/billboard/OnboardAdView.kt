/*
 * Draws a billboard ad one page at a time into a constraint layout, while subclasses supply
 * preparation, context binding and release. Construction throws a TapsellException when the
 * registry holds no billboard component. drawPage works only in the INITIATED state. It takes the
 * next page through nextPage, which advances pageIndex, then renders the page's elements,
 * schedules its layers, completion and end, and moves to ACTIVE. When no page is left, it logs an
 * error and calls release. Because pageIndex counts the pages already taken, currentPage reads the
 * page just before it.
 */
package app.billboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import config.ComponentRegistry
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import ir.tapsell.mediation.core.internal.TapsellException
import logging.Logger2

abstract class OnboardAdView(
    val ad: BillboardAd,
    val container: FrameLayout,
) {
    val billboard: BillboardComponentType =
        ComponentRegistry.instance.getComponent(BillboardComponentType::class.java) as BillboardComponentType?
            ?: throw TapsellException("Unable to find billboard component in onboard ad")

    val adStateNotifier = billboard.adStateNotifier()

    var state = PageState.INITIATED
    var layout: ConstraintLayout? = null
    var pageIndex = 0

    /**
     * pageIndex is one past the page drawn last. After two nextPage calls it is 2 and this returns
     * pages[1]; before any page is taken it returns null.
     */
    fun currentPage() = pageIndex.takeIf { it > 0 }?.let { ad.pages[it - 1] }

    abstract fun prepare(activityContext: Context)
    @Throws(TapsellException::class)
    abstract fun bindContext(activityContext: Context)
    abstract fun release()

    fun createLayout(): ConstraintLayout =
        ConstraintLayout(container.context).apply {
            id = View.generateViewId()
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }

    @Throws(IllegalAdStateException::class)
    fun drawPage() {
        if (state != PageState.INITIATED)
            throw IllegalAdStateException("Received draw call for a $state ad")

        // Layers are scheduled only when layout is non-null, while completion and end are
        // scheduled either way; the state becomes ACTIVE only on this path.
        nextPage()?.let { page ->
            layout?.setBackgroundColor(page.priority)
            page.renderer.render(layout, page.elements)
            layout?.let { page.scheduleLayers(it) }
            page.scheduleComplete()
            page.scheduleEnd()
            state = PageState.ACTIVE
        } ?: run {
            Logger2.instance.error(
                LogTags.billboard,
                LogTags.onboard,
                "Received draw call but no page was found"
            )
            release()
        }
    }

    /**
     * Returns the page at pageIndex and then increments the index, or returns null once every page
     * is used. With three pages, successive calls return pages[0], pages[1], pages[2], then null.
     */
    fun nextPage() =
        pageIndex.takeIf { it < ad.pages.size }
            ?.let {
                pageIndex++
                ad.pages[it]
            }

    fun reportInvalidState(function: String) {
        Logger2.instance.warn(
            LogTags.billboard,
            LogTags.onboard,
            "Ad `$function` was called with an invalid state",
            "State" to state.name,
        )
    }

    /** The page's layout under the name the banner view sets it by. */
    var page: ConstraintLayout?
        get() = layout
        set(value) { layout = value }
}
