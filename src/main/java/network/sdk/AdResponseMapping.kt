/*
 * Rewrites each request that has a body: it keeps the method, adds a gzip Content-Encoding header
 * and wraps the body in BufferedRequestBody.
 */
package network.sdk

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gzips request bodies through [BufferedRequestBody].
 */
class AdResponseMapping : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests without a body, such as GET, go on unchanged.
        val body = request.body ?: return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, BufferedRequestBody(body))
                .build()
        )
    }
}
