/*
 * Renders a text ad element as a styled Button that can show a countdown. Text containing %s is
 * left blank at creation; the element subscribes to its ad's publisher in the shared progress
 * notifier, and each update goes through ProgressListener to applyProgress, which writes the
 * remaining seconds into the text. Appearing runs the given AppearAction and then animates the
 * view; the layout, hide, release, pause and resume hooks do nothing.
 */
package app.billboard

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintSet
import events.BooleanPublisher
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimations
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.LogTags
import java.util.Locale
import logging.Logger2
import app.util.Clock

class TextElement(
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    tag: String,
    appearTime: TriggerTime,
    disappearTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val text: String,
    val textColor: Int,
    val fontName: String,
    val textSize: DimensionSize?,
    val alignment: Alignment,
    val maxLines: Int,
    val backgroundColor: Int,
    val compact: Boolean,
    val truncateAt: EllipsizeMode?,
    val shape: Shape?,
) : AdElement(ElementType.Button, tag, adId, size, position, visibility, appearTime, disappearTime, mandatory, onClick, appearAnimations) {
    /**
     * init assigns this before createView reads it.
     */
    lateinit var progressNotifier: ProgressNotifier

    init {
        // Shared progress notifier, created on first use
        if (ProgressNotifierHolder.instance == null) {
            // The AdStateNotifier holder is filled first because the ProgressNotifier is built
            // from it; existing holder values are reused, so all elements share one of each.
            if (AdStateNotifierHolder.instance == null) {
                AdStateNotifierHolder.instance = AdStateNotifier()
            }
            ProgressNotifierHolder.instance = ProgressNotifier(AdStateNotifierHolder.instance!!)
        }
        progressNotifier = ProgressNotifierHolder.instance!!
    }

    override fun createView(context: Context): View {
        return Button(context).apply {
            setTextColor(textColor)
            setBackgroundColor(backgroundColor)

            // createFromAsset throws when the asset is missing, so an unknown fontName logs a
            // verbose message and falls back to vazir_regular.
            typeface = try {Typeface.createFromAsset(context.assets, "fonts/${fontName ?: "vazir_regular"}.ttf")} catch (e: Exception) {
                Logger2.log.v(
                    LogCategory.GENERAL,
                    LogTags.instance.utilsTag,
                    "Could not find a font asset with the provided name",
                    "Name" to fontName,
                )
                Typeface.createFromAsset(context.assets, "fonts/vazir_regular.ttf")
            }
            gravity = alignment.toGravity
            maxLines = this@TextElement.maxLines
            // Line height becomes 0.75 times the normal height plus 1 pixel, tighter than the
            // default.
            setLineSpacing(1f, 0.75f)
            truncateAt?.let { ellipsize = it.truncateAt }
            // Compact mode removes font padding, minimum sizes and padding so the button wraps its
            // text tightly.
            if(compact) {
                includeFontPadding = false
                minWidth = 0
                minHeight = 0
                setMinimumWidth(0)
                setMinimumHeight(0)
                setPadding(0, 0, 0, 0)
            }
            val size = this@TextElement.textSize
            // Only an exact size is applied, as scaled pixels; other sizes keep the default text
            // size.
            if(size is DimensionSize.Exact)
                setTextSize(size.amount.toFloat())

            shape?.let {
                // Clipping to the outline built from the element's shape cuts the button to that
                // shape.
                outlineProvider = ShapeOutlineProvider(it, this)
                clipToOutline = true
            }

            // Text with a %s placeholder is filled in by progress updates
            if(this@TextElement.text == null || !this@TextElement.text.contains("%s"))
                setText(this@TextElement.text)

            val id = adId
            // getOrPut creates the ad's publisher on first use, so elements of the same ad share
            // one and each adds its own listener.
            val flow = progressNotifier.pendingAds.getOrPut(id) { BooleanPublisher() }
            flow.subscribe(action = ProgressListener(this@TextElement))
        }
    }

    override fun applyLayout(context: Context, constraintSet: ConstraintSet) {}

    override fun onAppear(context: Context, onAppeared: AppearAction) {
        // The appear action runs first, so the element is marked appeared and possibly made
        // visible before the animation starts.
        onAppeared()
        view?.let {
            ViewAnimations.animate(it, animation)
        }
    }

    override fun onHide() {}

    override fun onRelease() {}

    override fun onPause() {}

    override fun onResume() {}

    companion object {
        internal fun applyProgress(element: TextElement, progress: PlaybackPosition) {
            element.text?.let {
                if (it.contains("%s")) {
                    val position = progress.position
                    val duration = progress.duration
                    // Remaining time is clamped at zero once position reaches duration; duration
                    // 30000 and position 12500 leave 17500, and dividing by 1000 passes 17 to
                    // Clock.fromSeconds.
                    val timeLength = if(duration > position) duration - position else 0L
                    val remainingSeconds = Clock.fromSeconds(timeLength.toLong() / 1000)

                    // The number is formatted under the fa locale, and the text is written only
                    // when the view is a Button.
                    val time = String.format(Locale("fa"), "%d", remainingSeconds.seconds)
                    val text = element.view?.let { it as? Button }
                    text?.text = it.replace("%s", time)
                }
            }
        }
    }
}
