// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Puts a prepared full-screen ad view on an activity, and takes it off again. */
class ViewTracker(private val activity: Activity, private val rootView: ViewGroup) {
    /** Ready to show, not yet visible. */
    fun prepare() {
        rootView.visibility = View.INVISIBLE
    }

    fun show(activity: Activity = this.activity) {
        activity.addContentView(
            rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        rootView.visibility = View.VISIBLE
    }

    fun dismiss() {
        (rootView.parent as? ViewGroup)?.removeView(rootView)
    }
}
