/*
 * Decides whether the user's consent state lets ad networks run, and passes that decision on to
 * each network's consent requester. The install source decides whether consent is needed:
 * consentRequired is worked out once and then cached. At construction the installer package name,
 * when known, is recorded in ApprovalState. The schedulers call isAllowed and then requestConsent
 * in that order. isAllowed turns an ApprovalStatus into a yes or no, and requestConsent hands that
 * result to every network that ships a requester class.
 */
package consent

import android.app.Activity
import android.content.Context
import app.consent.ApprovalState
import app.consent.ApprovalStatus
import app.deviceinfo.PackageInfoHelper
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.LogTags
import logging.Logger2
import registry.AdNetworkRegistry.components as adNetworks

class ConsentHandler internal constructor(
    private val context: Context,
    internal val consentStorage: ConsentStorage,
    private val applicationInfoHelper: PackageInfoHelper
) {
    val consentRequired: Boolean by lazy {
        applicationInfoHelper.isInstalledFromPlayStore()
    }

    init {
        applicationInfoHelper.getInstallerPackageName()?.let {
            ApprovalState.setSource(it)
            Logger2.info(MediationTags.mediatorTag, "Installation source: $it")
        }
    }

    /**
     * Each network's class is loaded by its gdprClass name. A missing or unloadable class, or a
     * failed construction, skips only that network. The loop goes on to the next one.
     */
    fun requestConsent(activity: Activity, enabled: Boolean) {
        adNetworks.forEach {
            val requesterClass = try {
                Class.forName(it.gdprClass ?: "")
            } catch (e: ClassNotFoundException) {
                null
            }
            // Prefer a constructor taking arguments (given the context), else the no-arg one
            val requester = try {
                val constructor = requesterClass?.constructors?.firstOrNull { candidate ->
                    candidate.parameterTypes.isNotEmpty()
                }
                (constructor?.newInstance(context) ?: requesterClass?.newInstance()) as? ConsentRequester
            } catch (e: Exception) {
                Logger2.error(LogTags.tapsellTag, e)
                null
            }
            requester?.onRequestConsent(
                activity,
                enabled
            )
        }
    }

    /**
     * APPROVED is always allowed. REJECTED is allowed only when consent is not required. UNKNOWN
     * on a Play Store install falls back to the stored boolean, and a null there means false.
     */
    fun isAllowed(status: ApprovalStatus): Boolean =
        when (status) {
            ApprovalStatus.APPROVED -> true
            ApprovalStatus.REJECTED -> !consentRequired
            ApprovalStatus.UNKNOWN -> if (consentRequired) consentStorage.fetchConsentStatus() ?: false else true
        }
}
