package app.di

/**
 * Holds the context that the SDK's start hands over; set before any component is built.
 */
object ContextProvider {
    @get:JvmName("currentInstance")
    lateinit var instance: ContextHolder2

    fun getInstance(): ContextHolder2 = instance
}
