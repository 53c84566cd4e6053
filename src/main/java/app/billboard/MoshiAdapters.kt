package app.billboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object MoshiAdapters {

    // expression is the source text named in the message when the adapter is missing
    @JvmStatic
    fun <T> createAdapter(
            moshi: Moshi,
            type: Class<*>,
            fieldName: String,
            expression: String
    ): JsonAdapter<T> {
        // The fieldName is passed to Moshi for lookup and messages. A null adapter becomes an NPE
        // naming expression.
        return moshi.adapter<T>(
                type,
                emptySet(), fieldName
        ) ?: throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Class<*>, fieldName: String, expression: String): JsonAdapter<T> =
        createAdapter(moshi, type, fieldName, expression)
}
