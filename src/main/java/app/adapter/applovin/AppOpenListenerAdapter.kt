package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder.AppOpenShowListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import config.executePrimary

/**
 * Installed at show time in place of the load listener. Only impression, click and display failure
 * reach the listener, all on the primary executor.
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

    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        executePrimary {
            listener.onAdDisplayFailed(formatError(error))
        }
    }

    override fun onAdLoadFailed(s: String, error: MaxError) {
    }
}
