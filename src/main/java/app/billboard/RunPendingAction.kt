package app.billboard

internal class RunPendingAction(
    private val registry: ProgressScheduler,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        registry.tasks[key]?.todo?.run()
    }
}
