/*
 * Builds an AdRequestManager from the referrer store, core lifecycle and context on the first
 * getInstance call. The instance is cached in instance, and later calls return that same object.
 */
package ir.dorravo.referrer

import ir.dorravo.internal.CoreLifecycle_Provider
import ir.dorravo.referrer.di.Context_Provider

object MyketReferrerCapturer_Provider {
    private var instance: AdRequestManager? = null

    fun get(): Any = getInstance()

    fun getInstance(): AdRequestManager {
        return instance ?: AdRequestManager(
            ReferrerStore_Provider.getReferrerStore(),
            CoreLifecycle_Provider.getLifecycle(),
            Context_Provider.getContext()
        ).also {
            instance = it
        }
    }
}
