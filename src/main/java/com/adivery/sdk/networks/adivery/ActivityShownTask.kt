/*
 * Shows a prepared app-open ad when an activity resumes. It shows the tracked view, notifies the
 * callback, then marks the ad's log row as displayed with the current time.
 */
package com.adivery.sdk.networks.adivery

import android.app.Activity
import com.adivery.sdk.ActivityResumeListener
import com.adivery.sdk.AdiveryAppOpenCallback
import com.adivery.sdk.ViewTracker
import com.adivery.sdk.AdLogger

class ActivityShownTask(
    private val tracker: ViewTracker,
    private val callback: AdiveryAppOpenCallback,
    private val retryCount: Long?,
    private val adapter: AdiveryAdapter
) : ActivityResumeListener() {

    override fun onActivity(activity: Activity) {
        tracker.show(activity)
        callback.onAdShown()

        // retryCount is used as the log row id, and without it nothing is recorded.
        if (retryCount != null) {
            adapter.adivery.localDb?.updateLog(
                id = retryCount,
                displayed = true,
                shown = System.currentTimeMillis().toString()
            )
        } else {
            AdLogger.error("DB ID should not be null!")
        }
    }
}
