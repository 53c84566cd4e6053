// Stand-in for the Chucker HTTP inspector, a debug-only tool (DebugFlags.isEnabled): it passes
// requests through and records nothing.
package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class RetentionManager {
    enum class Period { ONE_HOUR }
}

class ChuckerCollector(context: Context, showNotification: Boolean, retentionPeriod: RetentionManager.Period)

class ChuckerInterceptor private constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(context: Context) {
        fun collector(collector: ChuckerCollector) = this
        fun alwaysReadResponseBody(enable: Boolean) = this
        fun build() = ChuckerInterceptor()
    }
}
