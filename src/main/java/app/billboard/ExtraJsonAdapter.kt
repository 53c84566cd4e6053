package app.billboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The billboard's JSON adapters that no generated adapter covers: its colors ([ColorJsonAdapter],
 * "#RRGGBB" or "#AARRGGBB", JSON null read as null).
 */
class ExtraJsonAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == color.Color::class.java) ColorJsonAdapter().nullSafe() else null
}
