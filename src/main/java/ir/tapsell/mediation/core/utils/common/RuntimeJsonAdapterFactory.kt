/*
 * Reads and writes JSON for a base type whose concrete kind is named by a string label stored
 * under labelKey inside the same JSON object. Builder calls return a new factory, so a chain such
 * as of(...).registerSubtype(...).registerObject(...) leaves each earlier factory unchanged. When
 * Moshi asks for the base type, create builds one adapter per registered subtype. The returned
 * adapter peeks ahead for the label, then hands the untouched object to the chosen subtype
 * adapter, or returns a registered object.
 */
package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import common.JsonFallback
import java.lang.reflect.Type

/**
 * JSON for a sealed type: a label under [labelKey] names the subtype, or the object, that the rest
 * of the JSON object is. An unknown label is an error, or null after [withFallback].
 */
class RuntimeJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
    private val subtypes: Map<String, Class<out T>>,
    private val objects: Map<String, T>,
    private val nullOnUnknown: Boolean,
) : JsonAdapter.Factory {

    /**
     * Registering a label that is already present replaces its class and keeps the label's first
     * place in iteration order.
     */
    fun registerSubtype(subtype: Class<out T>, label: String) =
        RuntimeJsonAdapterFactory(baseType, labelKey, subtypes + (label to subtype), objects, nullOnUnknown)

    fun registerObject(value: T, label: String) =
        RuntimeJsonAdapterFactory(baseType, labelKey, subtypes, objects + (label to value), nullOnUnknown)

    /**
     * Only switches unknown labels from throwing to returning null.
     */
    fun withFallback(fallback: JsonFallback) =
        RuntimeJsonAdapterFactory(baseType, labelKey, subtypes, objects, true)

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories, so subclasses and annotated uses of the
        // base type are not handled here.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = subtypes.mapValues { moshi.adapter<Any>(it.value) }
        return object : JsonAdapter<Any?>() {
            override fun fromJson(reader: JsonReader): Any? {
                // The peek reader reads ahead without moving the real reader; if the key repeats,
                // the last value wins, and a missing key leaves the label null.
                val label = reader.peekJson().use { peek ->
                    peek.beginObject()
                    var found: String? = null
                    while (peek.hasNext()) {
                        if (peek.nextName() == labelKey) found = peek.nextString() else peek.skipValue()
                    }
                    found
                }
                // A registered object consumes the whole JSON object, and any other fields in it
                // are ignored.
                objects[label]?.let { reader.skipValue(); return it }
                val adapter = adapters[label]
                if (adapter == null) {
                    if (nullOnUnknown) {
                        reader.skipValue()
                        return null
                    }
                    throw JsonDataException("Unknown $labelKey '$label' for ${baseType.simpleName} at ${reader.path}")
                }
                return adapter.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // Objects are matched by equality first, then subtypes by instance check in
                // registration order, so a class registered after its superclass is written under
                // the superclass's label.
                val label = objects.entries.firstOrNull { it.value == value }?.key
                    ?: subtypes.entries.firstOrNull { it.value.isInstance(value) }?.key
                    ?: throw IllegalArgumentException("${value.javaClass} is not registered for ${baseType.simpleName}")
                writer.beginObject()
                writer.name(labelKey).value(label)
                // Flattening drops the subtype's own braces, so its fields follow the label in
                // this one object; registered objects have no adapter and write only the label.
                adapters[label]?.let { adapter ->
                    val flattened = writer.beginFlatten()
                    adapter.toJson(writer, value)
                    writer.endFlatten(flattened)
                }
                writer.endObject()
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, labelKey: String) =
            RuntimeJsonAdapterFactory(baseType, labelKey, emptyMap(), emptyMap(), false)
    }
}
