package app.di

import android.content.Context

/**
 * Holds the application context for the SDK's providers; it is filled from [ContextProvider].
 */
object ContextHolder {
    var context: Context? = null

    var instance: Context?
        get() = context
        set(value) {
            context = value
        }

    fun get(): Context = context ?: ContextProvider.instance.context.also { context = it }
}
