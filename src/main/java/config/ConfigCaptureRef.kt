/*
 * Wraps a ConfigFetchScheduler as a zero-argument function reference whose invoke calls
 * scheduleConfigCaptureTaskIfEnabled on that bound receiver.
 */
package config

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

class ConfigCaptureRef(configFetchScheduler: ConfigFetchScheduler) :
    FunctionReferenceImpl(0, configFetchScheduler, ConfigFetchScheduler::class.java, "scheduleConfigCaptureTaskIfEnabled", "scheduleConfigCaptureTaskIfEnabled()V", 0), Function0<Any?> {

    override fun invoke() {
        (receiver as ConfigFetchScheduler).scheduleConfigCaptureTaskIfEnabled()
    }

}
