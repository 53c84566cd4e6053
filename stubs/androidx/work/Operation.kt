// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/**
 * What an enqueue or cancel call returns. In this stand-in those calls take effect before they
 * return, so [result] is always already done.
 */
interface Operation {
    val result: ListenableFuture<State.SUCCESS>

    abstract class State internal constructor() {
        class SUCCESS internal constructor() : State() {
            override fun toString(): String = "SUCCESS"
        }
    }
}

internal object DoneOperation : Operation {
    override val result: ListenableFuture<Operation.State.SUCCESS> =
        CallbackToFutureAdapter.getFuture { it.set(Operation.State.SUCCESS()) }
}
