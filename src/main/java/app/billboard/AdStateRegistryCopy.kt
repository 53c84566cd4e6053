package app.billboard

class AdStateRegistryCopy(val adStateNotifier: AdStateNotifier) {
    /**
     * RemoveAdAction2 deletes entries from this map by key.
     */
    val adStates = LinkedHashMap<String, Any>()
}
