/*
 * Holds one ad page's elements and optional pause layout, and schedules its timed events on the
 * shared timing manager under the ad id. Construction looks up the billboard component and creates
 * the shared element layout manager and dim layer manager on first use; the dim layer manager is
 * built over the element manager. scheduleLayers pauses the page at each appear time and resumes
 * it at each dismiss time. scheduleComplete only marks the page completed, while scheduleEnd, when
 * showTime is set, asks the state notifier to dismiss the page. Pausing moves ACTIVE elements to
 * ONSCREEN_PAUSED and shows the layer; resuming reverses this and hides the layer.
 */
package app.billboard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import config.ComponentRegistry
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.core.internal.TapsellException
import logging.Logger2
import java.util.Objects

class AdPage (
    val tag: String,
    val adId: String,
    val elements: ArrayList<AdElement>,
    val priority: Int,
    val showTime: TriggerTime?,
    val layout: PauseLayout?,
    val completeTime: TriggerTime,
) {
    val timer: ir.tapsell.mediation.billboard.ad.draw.timing.TimingManager
    val stateNotifier: AdStateNotifier
    val renderer: ElementLayoutManager
    val pageView: DimLayerManager
    var completed: Boolean = false

    init {
        // Throws if the billboard component is not registered, so a page cannot be built before
        // that component exists.
        val component = ComponentRegistry.getComponent(BillboardComponentType::class.java)
            ?: throw TapsellException("Unable to find billboard component in ad page")

        timer = DrawTimingHolder.retrieveInstance()
        stateNotifier = component.adStateNotifier()

        // Shared layout managers are created on first use
        if (ElementLayoutManagerHolder.instance == null) {
            ElementLayoutManagerHolder.instance = ElementLayoutManager(
                CoreComponentHolder.coreComponent.context(),
                DrawTimingHolder.retrieveInstance()
            )
        }
        renderer = ElementLayoutManagerHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        // The inner check ensures the element manager exists before the dim layer manager is built
        // over it; normally it is the same instance already held in renderer.
        if (DimLayerManagerHolder.instance == null) {
            val context = CoreComponentHolder.coreComponent.context()
            if (ElementLayoutManagerHolder.instance == null) {
                ElementLayoutManagerHolder.instance = ElementLayoutManager(
                    CoreComponentHolder.coreComponent.context(),
                    DrawTimingHolder.retrieveInstance()
                )
            }
            DimLayerManagerHolder.instance = DimLayerManager(
                context,
                ElementLayoutManagerHolder.instance
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            )
        }
        pageView = DimLayerManagerHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    private fun markCompleted() {
        Logger2.ambassador(
            LogTags.MAIN,
            LogTags.PAGE,
            "Ad page was completed.",
            "Tag" to tag
        )
        completed = true
    }

    private fun resumeFromPause(pauseLayout: PauseLayout) {
        // The state notifier hears about the resume before any element changes state.
        stateNotifier.resumePage(adId)

        for (item_ in elements) {
            // Only elements paused by enterPause are resumed; any other state is logged and
            // skipped, so a repeated resume changes nothing.
            if (item_.lifecycleState != PlayerState.ONSCREEN_PAUSED) {
                item_.logInvalidState("ResumeOnscreen")
                continue
            }
            item_.onResume()
            item_.setLifecycleState(PlayerState.ACTIVE)
        }

        // Layer elements must be ACTIVE, and only APPEARED ones are disappeared and hidden, so a
        // second dismiss time leaves already hidden elements untouched.
        for (item_ in pauseLayout.elements) {
            if (item_.lifecycleState != PlayerState.ACTIVE) {
                item_.logInvalidState("Disappear")
                continue
            }
            if (item_.appearanceState == AppearanceState.APPEARED) {
                item_.onDisappear()
                item_.setAppearanceState(AppearanceState.DISAPPEARED)
                item_.view?.visibility = View.INVISIBLE
            }
        }
        pageView.layerView?.visibility = View.INVISIBLE
    }

    private fun enterPause(pauseLayout: PauseLayout, container: ConstraintLayout) {
        stateNotifier.pausePage(adId)

        for (item_ in elements) {
            // Only ACTIVE elements are paused; elements already ONSCREEN_PAUSED from an earlier
            // appear time are logged and skipped.
            if (item_.lifecycleState != PlayerState.ACTIVE) {
                item_.logInvalidState("PauseOnscreen")
                continue
            }
            item_.onPause()
            item_.setLifecycleState(PlayerState.ONSCREEN_PAUSED)
        }

        // Shows the pause layout inside the given container through the shared dim layer manager.
        pageView.show(pauseLayout, container)
    }

    private fun notifyCompleted() {
        stateNotifier.dismissPage(adId)
    }

    /**
     * Destroys both page and layer elements and drops the shared layer view reference, so it is
     * meant to run once the page is finished.
     */
    fun releaseViews() {
        for (item_ in elements) {
            item_.destroy()
        }
        layout?.let {
            for (item_ in it.elements) {
                item_.destroy()
            }
        }
        pageView.layerView = null
    }

    @Suppress("SameParameterValue")
    fun scheduleLayers(container: ConstraintLayout) {
        layout?.let {
            // Each appear time gets its own pause task; for example two appear times and two
            // dismiss times give two pause and resume cycles, all keyed by adId under
            // LayerTimingMode.
            for (triggerTime in it.appearTimes) {
                timer.schedule(
                    triggerTime,
                    adId,
                    LayerTimingMode,
                    Runnable {
                        enterPause(it, container)
                    }
                )
            }
            for (triggerTime in it.dismissTimes) {
                timer.schedule(
                    triggerTime,
                    adId,
                    LayerTimingMode,
                    Runnable {
                        resumeFromPause(it)
                    }
                )
            }
        }
    }

    /**
     * Equality uses only adId and tag, so pages that differ only in elements, priority or timing
     * count as equal; hashCode below matches this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AdPage) {
            adId == other.adId && tag == other.tag
        } else false
    }

    /**
     * Completion only logs and sets completed; unlike scheduleEnd, it sends nothing to the state
     * notifier.
     */
    fun scheduleComplete() {
        timer.schedule(
            completeTime,
            adId,
            PageTimingMode,
            Runnable {
                markCompleted()
            }
        )
    }

    /**
     * Nothing is scheduled when showTime is null, so such a page is never dismissed by a timer.
     */
    fun scheduleEnd() {
        showTime?.let {
            timer.schedule(
                it,
                adId,
                PageTimingMode,
                Runnable {
                    notifyCompleted()
                }
            )
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(adId, tag)
    }
}
