/*
 * Ignores the received response body and only runs the held callback.
 */
package app.billboard

import okhttp3.ResponseBody

class ResponseBodyActionLambda(val callback: ResponseCallback) :
    Function1<ResponseBody, Unit> {
    override fun invoke(it: ResponseBody) {
        callback.invoke()
    }
}
