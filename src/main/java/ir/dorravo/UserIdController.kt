package ir.dorravo

/**
 * The user's ids: the one that the server assigned, which each listener hears once it is known,
 * and the game's custom id.
 */
object UserIdController {
    private val listeners = mutableListOf<(String) -> Unit>()
    private var userId: String? = null

    @Volatile
    var customUserId: String? = null
        private set

    fun addUserIdListener(listener: (String) -> Unit) {
        val known = synchronized(this) {
            listeners.add(listener)
            userId
        }
        known?.let(listener)
    }

    fun onUserIdReceived(id: String) {
        val current = synchronized(this) {
            userId = id
            listeners.toList()
        }
        current.forEach { it(id) }
    }

    fun setCustomUserId(customId: String) {
        customUserId = customId
    }

    fun clearCustomUserId() {
        customUserId = null
    }
}
