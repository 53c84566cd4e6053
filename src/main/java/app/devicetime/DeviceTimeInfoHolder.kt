/*
 * Builds one DeviceTimeInfoProvider from the core clock and context on the first getProvider call,
 * then returns that cached instance.
 */
package app.devicetime

import components.CoreComponentHolder

object DeviceTimeInfoHolder {
    private var instance: DeviceTimeInfoProvider? = null

    fun getProvider(): DeviceTimeInfoProvider = instance ?: DeviceTimeInfoProvider(
        CoreComponentHolder.clockComponent.clock(),
        CoreComponentHolder.coreComponent.getContext()
    ).also {
        instance = it
    }
}
