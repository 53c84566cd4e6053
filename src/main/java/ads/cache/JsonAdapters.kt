package ads.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import sentry.MoshiAdapters

object JsonAdapters {

    /**
     * No qualifier annotations are requested; adapterName is passed as Moshi's field name
     * argument; expression names the lookup in the error when Moshi has no adapter.
     */
    fun <T> adapterFor(moshi: Moshi, type: Class<*>, adapterName: String, expression: String): JsonAdapter<T> {
        return MoshiAdapters.createAdapter(moshi, type, adapterName, expression)
    }

}
