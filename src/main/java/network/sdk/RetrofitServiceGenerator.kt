/*
 * Builds a Retrofit proxy for an API interface over the shared OkHttpClient, using Moshi for JSON
 * and the primary executor for callbacks. The result is typed Any, so callers cast it to the
 * interface they passed.
 */
package network.sdk

import config.ThreadPools
import ir.tapsell.mediation.core.moshi.MoshiHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitServiceGenerator(private val client: OkHttpClient) {

    fun createService(
        baseUrl: String,
        apiClass: Class<*>,
        moshiHolder: MoshiHolder,
    ): Any {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(moshiHolder.moshi)
            )
            .callbackExecutor(ThreadPools.primaryExecutor)
            .client(client)
            .build()
            .create(apiClass)
    }

}
