/*
 * Adds standard headers to each outgoing OkHttp request before passing it down the chain. A
 * NoStandardHeaders annotation on the Retrofit method, or failing that a request tag of that type,
 * decides which header kinds are added. Without either, NetworkHeaders.headerKinds applies.
 */
package ir.tapsell.mediation.core.network

import app.userid.UserInfoHolder
import config.ModeHolder
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class HeadersInterceptor(
    val userInfoHolder: UserInfoHolder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val annotation = original.tag(Invocation::class.java)?.method()
            ?.getAnnotation(NoStandardHeaders::class.java)
            ?: original.tag(NoStandardHeaders::class.java)

        // When an annotation is present, its only list replaces the default set. An empty list
        // adds no headers at all.
        val headerKinds = annotation
            ?.only
            ?.toSet()
            ?: NetworkHeaders.headerKinds

        val request = original.newBuilder().apply {
            if (headerKinds.contains(NoStandardHeaders.HeaderKind.SdkVersion)) {
                addHeader(
                    "sdk-version-name",
                    "1.3.0-beta06"
                )
            }
            if (headerKinds.contains(NoStandardHeaders.HeaderKind.Platform)) {
                addHeader("platform", ModeHolder.currentMode.name)
            }
            // An empty user id counts as absent, so no user-id header is sent.
            val userId = userInfoHolder.id.takeIf { it.isNotEmpty() }
            if (headerKinds.contains(NoStandardHeaders.HeaderKind.UserId) && userId != null) {
                addHeader("user-id", userId)
            }
        }.build()

        return chain.proceed(request)
    }
}
