package app.billboard

import android.content.Context
import app.di.CoreComponent

/**
 * The Core component's services under the names the billboard's files read them by.
 */
fun CoreComponent.context(): Context = getContext()

val CoreComponent.taskScheduler get() = getTaskScheduler()

val CoreComponent.okHttpClient get() = getHttpClient()

val CoreComponent.moshiHolder get() = getMoshi()

val CoreComponent.userProvider get() = getUserIdManager()

val CoreComponent.coreLifecycle get() = getTaskQueues()

/** The Core component that the billboard's initializer keeps in [CoreComponentHolder]. */
object CoreComponentProvider {
    val coreComponent: CoreComponent get() = CoreComponentHolder.coreComponent
}

val CoreComponent.context: Context get() = getContext()

val CoreComponent.moshi get() = getMoshi()

/** The SDK's preference store, where the billboard keeps its config, events and reports. */
val CoreComponent.storage get() = getPreferenceStore()
