package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder.AppOpenShowListener
import app.ads.show.AdCompletionState
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import config.executePrimary

/**
 * Installed at show time in place of the load listener. Impression, click, close and display
 * failure reach the listener, all on the primary executor.
 */
internal class AppOpenListenerAdapter(private val listener: AppOpenShowListener) : MaxAdListener {

    override fun onAdLoaded(maxAd: MaxAd) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        executePrimary {
            listener.onAdImpression()
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {
        executePrimary {
            listener.onAdClicked()
        }
    }

    // AppLovin does not tell whether an app open ad was watched to its end.
    override fun onAdHidden(maxAd: MaxAd) {
        executePrimary {
            listener.reportClosed(AdCompletionState.UNKNOWN)
        }
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        executePrimary {
            listener.reportFailure(formatError(error))
        }
    }

    override fun onAdLoadFailed(s: String, error: MaxError) {
    }
}
