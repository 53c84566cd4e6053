/*
 * Stands for the device back button inside a billboard ad. It has no view and no layout, so it
 * reports itself appeared at once. Its click handling is an AppearTodo queued in the shared
 * back-button service's pending actions, for that service to run when the back button is handled.
 * Pause, resume, hide and release do nothing.
 */
package app.billboard

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

class DeviceBackButtonElement(
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    tag: String,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick
) : AdElement(
    ElementType.DeviceBackButton, tag, adId, size, position, visibility, appearTime, disappearTime, mandatory, onClick, emptyList()
) {

    /**
     * The cast throws ClassCastException if billboardComponent is not a
     * BillboardComponentProvider.
     */
    val service: DeviceBackButtonService = (billboardComponent as BillboardComponentProvider).deviceBackButtonService()

    override fun applyLayout(
        context: Context,
        constraintSet: ConstraintSet
    ) = Unit

    override fun attachClickListener(context: Context) {
        // Queue the action to run for this ad when the device back button is handled
        val todo = AppearTodo(this, context)
        // The action is keyed by adId, so the service can find this ad's action later.
        PendingActions.enqueue(service.pendingActions, adId, todo)
    }

    override fun onAppear(context: Context, onAppeared: AppearAction) = onAppeared.invoke()

    override fun createView(context: Context): View? {
        return null
    }

    override fun onRelease() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onHide() = Unit
}
