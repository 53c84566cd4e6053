/*
 * Ad element that shows progress either as a ColorBlockView when useSpinner is set or as a
 * ProgressBarView tied to playback. The bar observes this ad's progress channel in the shared
 * AdEventTracker, keyed by adId, and positions posted there reach it through ProgressUpdateAction.
 * Appearing and hiding toggle the view's visibility, while layout, pause, resume and release do
 * nothing here.
 */
package app.billboard

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import events.EventChannel
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

class ProgressElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    val color: Int,
    val trackColor: Int,
    val useSpinner: Boolean,
    val horizontal: Boolean,
    val fill: Boolean,
) : AdElement(
    ElementType.Progress,
    tag = tag,
    adId = adId,
    position = position,
    size = size,
    visibility = visibility,
    appearTime = appearTime,
    disappearTime = disappearTime,
    mandatory = mandatory,
    onClick = onClick,
    animation = listOf()
) {
    /**
     * Shared tracker whose progress channels carry playback positions for each ad id.
     */
    private val progressNotifier: AdEventTracker

    /**
     * Missing shared instances are created once, the notifier first because the tracker's
     * constructor takes it; if a tracker already exists, neither one is touched.
     */
    init {
        // Lazily create the shared notifiers on first use
        if (AdEventTrackerHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) {
                AdStateNotifierHolder.instance = AdStateNotifier()
            }
            AdEventTrackerHolder.instance = AdEventTracker(AdStateNotifierHolder.instance!!)
        }
        progressNotifier = AdEventTrackerHolder.instance!!
    }

    override fun createView(context: Context): View? {
        return if (useSpinner) {
            ColorBlockView(context).apply {
                setHorizontal(this@ProgressElement.horizontal)
                setColor(this@ProgressElement.color)
            }
        } else {
            ProgressBarView(context).apply {
                horizontal = this@ProgressElement.horizontal
                progressColor = this@ProgressElement.color
                trackColor = this@ProgressElement.trackColor
                fill = this@ProgressElement.fill

                // This range matches the percentage that ProgressUpdateAction computes.
                min = 0f
                max = 100f

                // getOrPut creates the channel on first use, so the bar and whatever posts
                // progress share one channel per ad id; each bar created adds another observer.
                progressNotifier.progressStreams
                    .getOrPut(this@ProgressElement.adId) { EventChannel() }
                    .observe(action = ProgressUpdateAction(this))
            }
        }
    }

    override fun applyLayout(context: Context, constraintSet: ConstraintSet) {

    }

    override fun onAppear(context: Context, onAppeared: AppearAction) {
        (view as? ProgressBarView)?.visible = true
        (view as? ColorBlockView)?.setVisible(true)

        // The completion callback runs right after the view is made visible.
        onAppeared()
    }

    override fun onHide() {
        (view as? ProgressBarView)?.visible = false
        (view as? ColorBlockView)?.setVisible(false)
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onRelease() {
    }
}
