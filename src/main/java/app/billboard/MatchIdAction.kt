package app.billboard

/**
 * Executes a wrapped action only when the incoming id matches a specific
 * element id.
 *
 * @property expectedId The element id this handler is bound to.
 * @property action The action to execute on match.
 */
class MatchIdAction(
    private val expectedId: String,
    private val action: RescheduleTimerAction,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // Exact, case-sensitive comparison; any other id is ignored silently.
        if (id == expectedId) action.invoke()
    }
}
