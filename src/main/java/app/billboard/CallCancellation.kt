package app.billboard

import okhttp3.Call

/** Cancels a running call when the coroutine awaiting it is cancelled. */
class CallCancellation(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}
