package app.deviceinfo

/**
 * The latest pending action and the key it was scheduled under; a [KeyedCallback] runs the action
 * only while its key is still the latest.
 */
class Debouncer {
    @Volatile
    var key: String? = null

    @Volatile
    var pendingAction: (() -> Unit)? = null
}
