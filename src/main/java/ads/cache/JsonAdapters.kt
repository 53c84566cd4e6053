package ads.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object JsonAdapters {

    /**
     * No qualifier annotations are requested; adapterName is passed as Moshi's field name
     * argument.
     */
    fun adapterFor(moshi: Moshi, type: Class<*>, adapterName: String): JsonAdapter<Any> {
        return moshi.adapter(type, emptySet<Annotation>(), adapterName)
    }

}
