/*
 * Holds a replaceable Moshi instance, prebuilt with the custom, duration and date adapters, and
 * hands out adapters and JSON strings from whichever instance is current.
 */
package ir.tapsell.mediation.core.moshi

import app.util.DurationAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.core.internal.TapsellException
import java.lang.reflect.Type

class MoshiHolder(
    moshi: Moshi = Moshi.Builder()
        .add(CustomTypeAdapter())
        .add(DurationAdapterFactory)
        .add(DateAdapter())
        .build()
) {
    var moshi = moshi
        private set

    fun <T> adapterFor(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapterForType(type: Type): JsonAdapter<T> = moshi.adapter(type)

    /**
     * Rebuilds from the current instance, so the default adapters and earlier configure calls are
     * kept. Adapters fetched before this call still come from the old instance.
     */
    fun configure(enhancer: Moshi.Builder.() -> Unit) {
        moshi = moshi.newBuilder()
            .apply(enhancer)
            .build()
    }

    fun <T> serialize(type: Class<T>, value: T): String {
        return adapterFor(type).toJson(value)
            ?: throw TapsellException("Unable to serialize ${type.simpleName} value.")
    }
}
