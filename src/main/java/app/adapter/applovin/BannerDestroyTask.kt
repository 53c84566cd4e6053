/*
 * Runnable task that releases the AppLovin banner view by calling destroy.
 */
package app.adapter.applovin

import com.applovin.mediation.ads.MaxAdView

internal class BannerDestroyTask(private val view: MaxAdView) : () -> Unit {
    override fun invoke() {
        view.destroy()
    }
}
