package app.billboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object MoshiAdapters {

    // expression is the source text named in the message when the adapter is missing
    @JvmStatic
    fun createAdapter(
            moshi: Moshi,
            type: Class<*>,
            fieldName: String,
            expression: String
    ): JsonAdapter<*> {
        // The fieldName is passed to Moshi for lookup and messages. A null adapter becomes an NPE
        // naming expression.
        return moshi.adapter<Any>(
                type,
                emptySet(), fieldName
        ) ?: throw NullPointerException("$expression must not be null")
    }
}
