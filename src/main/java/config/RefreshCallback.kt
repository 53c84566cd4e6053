package config

/**
 * Runs the listener of an [ObservableFlag] on each refresh signal.
 */
class RefreshCallback(private val onUpdate: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(signal: Boolean) = onUpdate()
}
