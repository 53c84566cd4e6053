/*
 * Base class for one billboard ad element. It holds the element's layout and timing settings,
 * tracks its appearance and lifecycle states, and adds its tag to per-ad sets in a store that all
 * elements share. Subclasses supply the view, the layout and the release, hide, pause, resume and
 * appear hooks. appear, destroy and onShowFailure call those hooks only when the current states
 * allow it. Clicks come through the listener that attachClickListener installs, must pass the
 * interactable and active checks, and then go to the shared click handler. Two elements are equal
 * when their ad id and tag match, and hashCode hashes the same pair.
 */
package app.billboard

import android.content.Context
import android.view.View
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintSet
import config.ComponentRegistry
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.TapsellException
import logging.logger
import java.util.Objects

abstract class AdElement(
    val type: ElementType,
    val tag: String,
    val adId: String,
    private val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearTime: TriggerTime,
    val disappearTime: TriggerTime?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val animation: List<Animation>,
) {
    val tagHash = tag.sumCharCodes()
    var view: View? = null
    /**
     * This is looked up when the element is built, so a missing billboard component makes every
     * constructor throw TapsellException.
     */
    val billboardComponent = ComponentRegistry.getComponent(BillboardComponentType::class.java)
        ?: throw TapsellException("Unable to get billboard component in element class")

    // Shared state store, created on first use together with its ad manager
    protected val elementStore: AdStateStore = run {
        // The first element built creates the store in the holder field, and creates its AdManager
        // first if there is none; every later element reuses that same store.
        if (CallbackStateHolderHolder.instance == null) {
            if (AdManagerHolder.instance == null) {
                AdManagerHolder.instance = AdManager()
            }
            CallbackStateHolderHolder.instance = AdStateStore(AdManagerHolder.instance!!)
        }
        CallbackStateHolderHolder.instance!!
    }
    /**
     * This manager comes from the billboard component; onShowFailure posts mandatory failures to
     * its close queue.
     */
    val adManager = billboardComponent.adManager()

    abstract fun createView(context: Context): View?

    abstract fun onRelease()
    abstract fun onHide()
    abstract fun onPause()
    abstract fun onResume()
    abstract fun onAppear(context: Context, onReady: AppearAction)

    private val clickHandler: ElementClickHandler = ClickNotifierProvider.clickHandler
    /**
     * A new element starts disappeared and active, which is exactly the state appear requires.
     */
    internal var appearanceState = AppearState.DISAPPEARED
    internal var lifecycleState = PlayerState.ACTIVE

    /**
     * Sets the state on the element and adds the tag to the store's per-ad set for APPEARED or
     * DISAPPEARED; other states add the tag to no set.
     */
    fun setAppearanceState(newState: AppearState) {
        appearanceState = newState
        logger.trace(TAG, category, "Element new appearance state received.",
            "ElementTag" to tag, "State" to newState.name)

        when (newState) {
            AppearState.APPEARED -> {
                elementStore.appearedElements.getOrCreateState(adId).add(tag)
            }
            AppearState.DISAPPEARED -> {
                elementStore.disappearedElements.getOrCreateState(adId).add(tag)
            }
            else -> {}
        }
    }

    fun setLifecycleState(newState: PlayerState) {
        lifecycleState = newState
        logger.trace(TAG, category, "Element new state received.",
            "ElementTag" to tag, "State" to newState.name)

        // Both pause states go into the same paused set, ACTIVE and DESTROYED each have their own
        // set, and other states touch no set.
        when (newState) {
            PlayerState.ACTIVE -> {
                elementStore.activeElements.getOrCreateState(adId).add(tag)
            }
            PlayerState.PAUSED, PlayerState.ONSCREEN_PAUSED -> {
                elementStore.pausedElements.getOrCreateState(adId).add(tag)
            }
            PlayerState.DESTROYED -> {
                elementStore.destroyedElements.getOrCreateState(adId).add(tag)
            }
            else -> {}
        }
    }

    @MainThread
    fun appear(context: Context) {
        // Only an active element can appear; a paused or destroyed one just logs and returns.
        if (lifecycleState != PlayerState.ACTIVE) {
            return logInvalidState("Appear")
        }

        // An element that has already appeared, or is in another state, is left alone. The
        // subclass receives an AppearAction and invokes it when its content is ready.
        if (appearanceState == AppearState.DISAPPEARED) {
            logger.trace(TAG, category, "Appearing element.",
                "Tag" to tag,
                "ViewExists" to (view != null))
            onAppear(context, AppearAction(this, context))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AdElement) {
            return false
        }
        return this.adId == other.adId && this.tag == other.tag
    }
    abstract fun applyLayout(context: Context, layoutSet: ConstraintSet)

    @MainThread
    fun onShowFailure(error: TapsellException) {
        // The failure is recorded for mandatory and optional elements alike.
        elementStore.failedElements.getOrCreateState(adId).add(tag)
        // A mandatory element's failure fails the whole ad through the close queue; an optional
        // element is only marked disappeared and destroyed.
        if (mandatory) {
            logger.error(
                TAG, category,
                "Mandatory element show failure was called. Ad will be dismissed.",
                error,
                "Tag" to tag,
            )
            val message = "Mandatory element failed to be shown. ${error.message}"
            logger.trace(TAG, MediationTags.showTag, "Triggering ad show failure")
            adManager.closeQueue.post(FailureInfo(adId, message))
        } else {
            logger.warn(
                TAG, category,
                "Element show failure was invoked. The element will be destroyed.",
            )
            setAppearanceState(AppearState.DISAPPEARED)
            destroy()
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(adId, tag)
    }

    fun logInvalidState(action: String) {
        logger.warn(
            TAG, category,
            "Invalid element state was found when $action method was invoked.",
            "AppearanceState" to appearanceState.name,
            "LifecycleState" to lifecycleState.name,
            "Type" to type.name,
            "Tag" to tag
        )
    }

    @MainThread
    fun destroy() {
        // Destroy runs once: it releases resources, marks the element DESTROYED, then hides and
        // drops the view; any later call only logs.
        if (lifecycleState != PlayerState.DESTROYED) {
            onRelease()
            setLifecycleState(PlayerState.DESTROYED)
            view?.visibility = View.GONE
            view = null
        } else {
            logInvalidState("Destroy")
        }
    }

    fun isInteractable(context: Context): Boolean {
        if (appearanceState != AppearState.APPEARED) {
            return false
        }
        // Example: an appeared element with portrait true and landscape false can be clicked only
        // in portrait.
        return if (context.isLandscape()) visibility.landscape else visibility.portrait
    }

    open fun getSize(): Size {
        return size
    }

    @MainThread
    fun onViewClick(context: Context, view: View) {
        if (!isInteractable(context)) {
            logger.error(
                TAG, category,
                "Element click was invoked while in `Disappeared` state.",
                "Tag" to tag,
                "AppearanceState" to appearanceState,
                "Visibility" to visibility
            )
            return
        }
        handleClick(context)
    }

    fun handleClick(context: Context) {
        // A click on an element that is not active is dropped without logging, unlike the logged
        // interactable check in onViewClick.
        if (lifecycleState != PlayerState.ACTIVE) {
            return
        }
        clickHandler.handleClick(context, adId, tag, onClick)
    }

    open fun attachClickListener(context: Context) {
        // This does nothing while view is null, so call it after the view is created.
        view?.setOnClickListener { view ->
            onViewClick(context, view)
        }
    }

    /** Builds a web view element from the parameters its factory gathers. */
    constructor(params: ElementParams) : this(
        ElementType.Webview, params.tag, params.adId, params.size, params.position, params.visibility,
        params.appearTime, params.time, params.hasTime, params.onClick, params.appearAnimations,
    )

    /** The lifecycle steps under the names the page and the pause action call them by. */
    fun onDisappear() = onHide()

    fun pause() = onPause()

    /** The element's click action, as the native ad's game reports a click on it. */
    val clickAction get() = onClick
}
