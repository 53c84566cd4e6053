package app.billboard

class AdStateRegistryCopy(val adStateNotifier: AdStateNotifier) {
    /**
     * RemoveAdAction2 deletes entries from this map by key.
     */
    val adStates = LinkedHashMap<String, MutableList<() -> Unit>>()

    /** The back-button actions of each shown ad, run when the device's back button is pressed. */
    val callbacks get() = adStates
    val pendingActions get() = adStates
    val events get() = adStateNotifier
}
