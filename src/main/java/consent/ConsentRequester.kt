package consent

import android.app.Activity

/**
 * An ad network's consent manager: it is told the user's consent.
 */
interface ConsentRequester {
    fun onRequestConsent(activity: Activity, userConsent: Boolean)
}
