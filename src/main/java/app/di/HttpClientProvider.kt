/*
 * Builds one shared OkHttp client lazily and keeps it in a static field. On the first call it
 * resolves the interceptor factory, the context and a user-info holder backed by the preference
 * store. It then runs requests on a dispatcher backed by the secondary thread pool and adds each
 * interceptor the factory returns, in the returned order. Later calls return the cached client
 * unchanged.
 */
package app.di

import app.userid.UserInfoHolder
import app.userid.UserInfoHolderHolder
import config.PreferenceStoreProvider
import config.ThreadPools
import network.sdk.InterceptorFactoryHolder
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

abstract class HttpClientProvider {
    companion object {
        /**
         * Public and writable, so setting it to null makes the next getClient call build a fresh
         * client.
         */
        @JvmField
        var client: OkHttpClient? = null

        @JvmStatic
        fun getClient(): OkHttpClient {
            if (client == null) {
                // InterceptorFactoryHolder.instance and ContextProvider.instance must be set
                // before the first call, or the !! throws.
                val interceptorFactory = InterceptorFactoryHolder.instance!!
                if (ContextHolder.context == null) {
                    ContextHolder.context = ContextProvider.instance!!.context
                }
                val context = ContextHolder.context!!
                if (UserInfoHolderHolder.instance == null) {
                    UserInfoHolderHolder.instance = UserInfoHolder(PreferenceStoreProvider.get())
                }
                val userInfoHolder = UserInfoHolderHolder.instance!!
                val builder = OkHttpClient.Builder()
                val secondaryExecutor = ThreadPools.secondaryExecutor
                // Requests run on the shared secondary executor instead of a pool that OkHttp
                // would create itself.
                val dispatcher = Dispatcher(secondaryExecutor)
                builder.dispatcher(dispatcher)
                val interceptors = interceptorFactory.createInterceptors(context, userInfoHolder)
                interceptors.forEach { interceptor ->
                    builder.addInterceptor(interceptor)
                }
                client = builder.build()
            }
            return client!!
        }
    }
}
