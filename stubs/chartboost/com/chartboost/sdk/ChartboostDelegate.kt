// Stand-in for the Chartboost SDK (not available here), written for this project from the calls of
// the com/adivery Chartboost plug-in, with only the members it calls. It is not Chartboost's code.
package com.chartboost.sdk

import com.chartboost.sdk.Model.CBError

/** Hears the rewarded videos' events; every method does nothing unless overridden. */
abstract class ChartboostDelegate {
    open fun didCacheRewardedVideo(location: String?) {}
    open fun didClickRewardedVideo(location: String?) {}
    open fun didCloseRewardedVideo(location: String?) {}
    open fun didDismissRewardedVideo(location: String?) {}
    open fun didCompleteRewardedVideo(location: String?, reward: Int) {}
    open fun didDisplayRewardedVideo(location: String?) {}
    open fun didFailToLoadRewardedVideo(location: String?, error: CBError.CBImpressionError?) {}
}
