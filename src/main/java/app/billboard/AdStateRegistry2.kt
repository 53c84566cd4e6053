package app.billboard

class AdStateRegistry2(val adStateNotifier: AdStateNotifier) {

    /**
     * String keys, kept in insertion order by LinkedHashMap.
     */
    val adStates = LinkedHashMap<String, Any>()
}
