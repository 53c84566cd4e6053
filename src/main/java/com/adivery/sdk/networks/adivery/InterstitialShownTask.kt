/*
 * Holds the deferred show step for an interstitial ad. When executed, it starts the ad activity
 * for the parsed ad and then marks the log row displayed.
 */
package com.adivery.sdk.networks.adivery

import android.content.Context
import com.adivery.sdk.ShownAction
import com.adivery.sdk.AdLogger

class InterstitialShownTask(
    private val context: Context,
    private val ad: AdiveryAdData?,
    private val retryCount: Long?,
    private val adapter: AdiveryAdapter
) :
    ShownAction() {

    override fun execute(callback: () -> Unit) {
        AdActivity.start(context, ad)

        // The log row id arrives as retryCount, and a null value only logs an error.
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
