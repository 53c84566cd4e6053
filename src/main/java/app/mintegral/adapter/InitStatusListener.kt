/*
 * Turns the SDK's init callbacks into tasks on the primary pool. A failure passes its message to
 * InitFailureTask. A success runs RegisterAdapterTask, which gives the listener the initializer's
 * adapter registry.
 */
package app.mintegral.adapter

import com.mbridge.msdk.out.SDKInitStatusListener
import config.ThreadPools
import ir.tapsell.mediation.adapter.mintegral.AbstractMintegralInitializer
import mediation.initialization.AdInitListener

class InitStatusListener(
        private val listener: AdInitListener,
        private val initializer: AbstractMintegralInitializer
) : SDKInitStatusListener {

    override fun onInitFail(message: String) {
        ThreadPools.executePrimary(
            InitFailureTask(listener, message)
        )
    }

    override fun onInitSuccess() {
        ThreadPools.executePrimary(
            RegisterAdapterTask(listener, initializer)
        )
    }

}
