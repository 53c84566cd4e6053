/*
 * Applies only to Any with no annotations; it wraps the adapter Moshi would pick next, skipping
 * this factory so that it does not wrap itself.
 */
package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Untyped JSON values keep whole numbers as Long, through [LenientNumberAdapter].
 */
class CustomTypeAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Any::class.java || annotations.isNotEmpty()) return null
        return LenientNumberAdapter(moshi.nextAdapter(this, type, annotations))
    }
}
