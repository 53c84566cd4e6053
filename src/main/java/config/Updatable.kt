package config

/**
 * Something that announces updates to its listeners.
 */
interface Updatable {
    fun refresh()

    fun observe(onUpdate: () -> Unit)

    fun addUpdateListener(onUpdate: () -> Unit) = observe(onUpdate)
}
