/*
 * Builds the ordered list of OkHttp interceptors for a client. When DebugFlags is on, body-level
 * logging and the Chucker inspector are added first. AdResponseMapping, HeadersInterceptor and a
 * User-Agent lambda follow in every case. OkHttp runs the interceptors in list order, and the
 * caller gets a read-only copy of the list.
 */
package network.sdk

import android.content.Context
import app.userid.UserInfoHolder
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import config.DebugFlags
import ir.tapsell.mediation.core.network.HeadersInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class NetworkInterceptors {
    fun createInterceptors(context: Context, userInfoHolder: UserInfoHolder): List<Interceptor> {
        val interceptors = mutableListOf<Interceptor>()

        if (DebugFlags.isEnabled) {
            interceptors += HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            // Chucker keeps captured calls for one hour, shows a notification while capturing, and
            // reads response bodies even when the app does not consume them.
            interceptors += ChuckerInterceptor.Builder(context)
                .collector(
                    ChuckerCollector(
                        context,
                        showNotification = true,
                        retentionPeriod = RetentionManager.Period.ONE_HOUR
                    )
                )
                .alwaysReadResponseBody(true)
                .build()
        }

        interceptors += AdResponseMapping()
        interceptors += HeadersInterceptor(userInfoHolder)
        interceptors += Interceptor { userAgentIntercept(it) }

        return interceptors.toList()
    }

    // Strips non-ASCII characters from the system user agent, falling back to a fixed one when blank
    private fun userAgentIntercept(chain: Interceptor.Chain): Response {
        // The regex drops every character above 0x7F, so "Agent/1.0 (ü)" becomes "Agent/1.0 ()". A
        // missing property becomes the empty string.
        var userAgent = System.getProperty("http.agent")?.replace("[^\\x00-\\x7F]".toRegex(), "") ?: ""
        // isBlank also catches a value that is only whitespace, or one that held nothing but
        // non-ASCII characters.
        if (userAgent.isBlank()) userAgent = "Android-Agent"
        // header() replaces any User-Agent already on the request rather than adding a second one.
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
