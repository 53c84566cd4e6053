package app.billboard

class AdStateRegistry2(val adStateNotifier: AdStateNotifier) {

    /**
     * String keys, kept in insertion order by LinkedHashMap.
     */
    val adStates = LinkedHashMap<String, () -> Unit>()

    /** The action of each shown ad that redraws it when the screen's orientation changes. */
    val callbacks get() = adStates
    val events get() = adStateNotifier
}
