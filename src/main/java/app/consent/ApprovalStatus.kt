package app.consent

/**
 * Approval status selected by the user.
 */
enum class ApprovalStatus(val value: Boolean? = null) {
    APPROVED(true),
    REJECTED(false),
    UNKNOWN(null);

    /**
     * Runs [action] with the value when one is set; returns null otherwise.
     */
    fun ifSelectedByUser(action: (value: Boolean) -> Unit): Unit? {
        val value = this.value
        // Returns Unit when the action ran and null when it did not, so callers can tell which
        // happened.
        return if (value != null) action(value) else null
    }

    /**
     * Returns true if no decision has been made.
     */
    val isUnknown: Boolean
        get() = this == UNKNOWN

    /**
     * Executes [action] if a decision has been made.
     */
    fun ifSelectedByUserStatus(action: (status: ApprovalStatus) -> Unit) {
        if (isUnknown) return
        action(this)
    }

    companion object {
        /**
         * Indices follow declaration order, so reordering entries changes the mapping. Throws
         * IndexOutOfBoundsException outside 0..2.
         */
        fun fromIndex(index: Int): ApprovalStatus = entries[index]
    }
}
