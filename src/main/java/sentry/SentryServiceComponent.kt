/*
 * Exposes the envelope API through the courier's client and builds Retrofit services from a base
 * URL, API class and client with the shared Moshi.
 */
package sentry

import ir.tapsell.mediation.core.moshi.MoshiHolder
import network.sdk.RetrofitServiceGenerator
import okhttp3.OkHttpClient

/**
 * The error reports' HTTP side: the envelope API that [SentryCourier] sends through.
 */
class SentryServiceComponent(
    private val courier: SentryCourier,
    private val moshi: MoshiHolder,
    val client: OkHttpClient,
) {
    /**
     * Reads and writes go straight to courier.client; no copy is kept here.
     */
    var envelopeApi: SentryEnvelopeApi
        get() = courier.client
        set(value) {
            courier.client = value
        }

    val apiFactory = ApiFactory()

    inner class ApiFactory {
        fun create(baseUrl: String, apiClass: Class<*>, client: OkHttpClient): Any =
            RetrofitServiceGenerator(client).createService(baseUrl, apiClass, moshi)
    }
}
