package app.consent

/**
 * Holds the user's approval status and the install source.
 */
object ApprovalState {
    var source: String = ""
        private set

    var isEnabled: Boolean = true
        private set

    var status: ApprovalStatus = ApprovalStatus.UNKNOWN
        private set

    /**
     * Returns true if install is allowed:
     * - APPROVED → always true
     * - REJECTED or UNKNOWN → true only if source is NOT Google Play
     */
    val isInstallAllowed: Boolean
        get() = when (status) {
            ApprovalStatus.APPROVED -> true
            ApprovalStatus.REJECTED,
            ApprovalStatus.UNKNOWN  -> source != "com.android.vending"
        }

    fun setSource(source: String) {
        this.source = source
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Only APPROVED or REJECTED can be set here, so status never returns to UNKNOWN. Returns the
     * new status.
     */
    fun setApproved(approved: Boolean): ApprovalStatus {
        status = if (approved) ApprovalStatus.APPROVED else ApprovalStatus.REJECTED
        return status
    }
}
