// Stand-in for the Chartboost SDK (not available here), written for this project from the calls of
// the com/adivery Chartboost plug-in, with only the members it calls. It is not Chartboost's code.
// This file is the stand-in's own test control, which the real SDK does not have.
package com.chartboost.sdk

/**
 * Test control of the Chartboost stand-in, used as the person watching a rewarded video would use
 * it. Each call returns at once (false when no video of [location] is on screen); the delegate
 * call it causes is posted to the main looper.
 */
object ChartboostStandIn {
    /** The reward that a completed video gives. */
    const val REWARD = 10

    /** didClickRewardedVideo, then didDismissRewardedVideo: a click ends the video, which leaves the screen. */
    @JvmStatic
    fun click(location: String): Boolean = act(location, true) {
        it?.didClickRewardedVideo(location)
        it?.didDismissRewardedVideo(location)
    }

    @JvmStatic
    fun reward(location: String): Boolean = act(location, false) { it?.didCompleteRewardedVideo(location, REWARD) }

    /** didCloseRewardedVideo, then didDismissRewardedVideo; the video leaves the screen. */
    @JvmStatic
    fun close(location: String): Boolean = act(location, true) {
        it?.didCloseRewardedVideo(location)
        it?.didDismissRewardedVideo(location)
    }

    private fun act(location: String, leave: Boolean, call: (ChartboostDelegate?) -> Unit): Boolean {
        val shown = synchronized(Chartboost.lock) { if (leave) Chartboost.onScreen.remove(location) else location in Chartboost.onScreen }
        if (shown) Chartboost.post(call)
        return shown
    }
}
