// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
// The parts of the host's own network that its plug-in (AdiveryAdapter) uses.
package com.adivery.sdk.networks.adivery

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.adivery.sdk.AdiveryStandIn
import com.adivery.sdk.ViewTracker
import java.io.InputStream

/**
 * An ad's view: its headline and call-to-action button (a click reports onAdClicked). With a
 * [listener] it is a full-screen (app-open) ad: it has the app's name and icon and a close button
 * (onAdClosed), and is the ad on screen (AdiveryStandIn) while it is attached to a window.
 */
class AdiveryNativeView(
    context: Context,
    private val ad: AdiveryAdData,
    private val listener: NativeEventListener? = null,
    appName: String? = null,
    adIcon: InputStream? = null
) : LinearLayout(context), AdiveryStandIn.OnScreen {
    private val icon = ImageView(context)
    private val action = Button(context)
    private val close = Button(context)

    init {
        orientation = VERTICAL
        if (adIcon != null) addView(icon)
        if (appName != null) addView(TextView(context).apply { text = appName })
        addView(TextView(context).apply { text = ad.content.optString("headline") })
        action.text = ad.content.optString("call_to_action")
        action.setOnClickListener { ad.callback.onAdClicked() }
        addView(action)
        if (listener != null) {
            close.text = "Close"
            close.setOnClickListener {
                listener.onClose()
                ad.callback.onAdClosed()
            }
            addView(close)
        }
    }

    fun setAppIconRes(stream: InputStream) {
        icon.setImageDrawable(Drawable.createFromStream(stream, null))
    }

    override val rewards: Boolean get() = false

    override fun clicked() {
        action.performClick()
    }

    override fun rewarded() {}

    override fun closed() {
        close.performClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (listener != null) AdiveryStandIn.shown(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AdiveryStandIn.removed(this)
    }
}

/** Takes a full-screen ad view off its activity when its user closes it. */
class NativeEventListener(private val tracker: ViewTracker) {
    fun onClose() = tracker.dismiss()
}
