package app.billboard

/**
 * Executes a wrapped action only when the incoming id matches a specific id.
 *
 * @property expectedId The id this handler is bound to.
 * @property action The action to execute on match.
 */
class MatchIdHandler(
    private val expectedId: String,
    private val action: FailureCallbackTask,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // Only an exact id match runs the failure task; other ids are ignored.
        if (id == expectedId) action.invoke()
    }
}
