/*
 * Keeps the consent status in a preference store as the ordinal of an ApprovalStatus value. It
 * logs the value it finds at construction.
 */
package consent

import app.consent.ApprovalStatus
import config.PreferenceStore as DataStore
import ir.tapsell.mediation.MediationTags
import logging.Logger2

internal class ConsentStorage(tapsellStorage: DataStore) {
    /**
     * The ordinal is stored, not the name, so reordering ApprovalStatus changes how existing
     * stored values are read. UNKNOWN's ordinal is the default when no value is stored.
     */
    private var storedConsentStatus: Int by tapsellStorage.intPreference(
        "tapsell_user_consent_status",
        ApprovalStatus.UNKNOWN.ordinal
    )

    init {
        Logger2.debug(
            MediationTags.mediatorTag,
            "storedConsentStatus: ${ApprovalStatus.fromIndex(storedConsentStatus)}"
        )
    }

    fun storeConsentStatus(userConsentStatus: ApprovalStatus) {
        Logger2.debug(MediationTags.mediatorTag, "storeConsentStatus: $userConsentStatus")
        storedConsentStatus = userConsentStatus.ordinal
    }

    /**
     * returns the value of the stored status, or null if it has none
     */
    fun fetchConsentStatus(): Boolean? {
        Logger2.debug(MediationTags.mediatorTag, "fetchConsentStatus")
        return ApprovalStatus
            .fromIndex(storedConsentStatus)
            .value
    }
}
