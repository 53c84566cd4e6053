package ir.tapsell.mediation.gdpr

import android.app.Activity
import consent.ConsentRequester
import component.Component as ComponentBase

/**
 * Subclasses implement only setUserConsent; consent requests reach it through onRequestConsent.
 */
abstract class AdapterGdprManager<T : ComponentBase> : ConsentRequester {

    /**
     * Called with the consent value received by [onRequestConsent]
     *
     * @param activity The current activity
     * @param userConsent User consent value to set
     */
    abstract fun setUserConsent(activity: Activity?, userConsent: Boolean)

    /**
     * Each consent request is passed on unchanged, with the same activity and value.
     */
    override fun onRequestConsent(activity: Activity, userConsent: Boolean) =
        setUserConsent(activity, userConsent)

}
