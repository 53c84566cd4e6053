/*
 * Fetches a Moshi adapter for a type and field name, and turns a null result into a
 * NullPointerException whose message names the caller's expression.
 */
package sentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object MoshiAdapters {
    fun <T> createAdapter(moshi: Moshi, type: Class<*>, fieldName: String, expression: String): JsonAdapter<T> {
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), fieldName)
        return adapter ?: throw NullPointerException("$expression must not be null")
    }
}
