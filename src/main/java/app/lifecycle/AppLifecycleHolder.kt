/*
 * Creates the one holder on first access; the private constructor keeps it the only instance.
 */
package app.lifecycle

/**
 * Holds the application's one [AppLifecycleNotifier].
 */
class AppLifecycleHolder private constructor() {
    val appLifecycleNotifier = AppLifecycleNotifier()

    companion object {
        val instance: AppLifecycleHolder by lazy { AppLifecycleHolder() }
    }
}
