/*
 * Closes the held response when invoked. The throwable argument is ignored.
 */
package app.billboard

import okhttp3.Response

class ResponseCloser(private val response: Response): (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        response.close()
    }
}
