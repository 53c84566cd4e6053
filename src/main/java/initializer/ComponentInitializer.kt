package initializer

import android.content.Context
import component.ComponentInfo

/**
 * The start of one component: preInitialize registers it, postInitialize runs once every
 * component is registered.
 */
abstract class ComponentInitializer {
    abstract fun preInitialize(context: Context)

    abstract fun postInitialize(context: Context)

    open fun getSubComponents(): List<ComponentInfo> = emptyList()
}
