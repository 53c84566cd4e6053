/*
 * Lets Moshi read and write a base type as one of its registered subtypes, chosen by a label
 * field. The create method builds each subtype's adapter once from the registered map, so
 * registerSubtype calls come before Moshi asks for the base type. Reading peeks for the label,
 * then the chosen adapter reads the untouched object; writing picks the label by the value's
 * class.
 */
package ir.dorravo.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * JSON of [baseType] by its registered subtypes: the value of [labelKey] in the JSON object names
 * the subtype to read; a value is written by the adapter of its own subtype, which writes the label
 * as one of its fields.
 */
class SubtypeAdapterFactory<T>(private val baseType: Class<T>, private val labelKey: String) : JsonAdapter.Factory {
    /**
     * Keeps registration order, which decides the instance-of fallback when writing; a repeated
     * label replaces the earlier class.
     */
    private val subtypes = LinkedHashMap<String, Class<out T>>()

    fun registerSubtype(type: Class<out T>, label: String): SubtypeAdapterFactory<T> = apply {
        subtypes[label] = type
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != baseType || annotations.isNotEmpty()) return null
        val adapters = subtypes.mapValues { moshi.adapter<Any>(it.value) }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // Peeking leaves reader at the object's start for the subtype adapter; a missing
                // label yields null, which ends in the unknown-label error.
                val label = reader.peekJson().use { peek ->
                    var found: String? = null
                    peek.beginObject()
                    while (peek.hasNext()) {
                        if (peek.nextName() == labelKey) found = peek.nextString() else peek.skipValue()
                    }
                    found
                }
                val adapter = adapters[label]
                    ?: throw JsonDataException("Unknown $labelKey '$label' of ${baseType.simpleName} at ${reader.path}")
                return adapter.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                // An exact class match wins first: with A and its subclass B both registered, a B
                // value gets B's label, not A's.
                val label = subtypes.entries.firstOrNull { it.value == value!!.javaClass }?.key
                    ?: subtypes.entries.firstOrNull { it.value.isInstance(value) }?.key
                    ?: throw IllegalArgumentException("${value!!.javaClass} is not a registered ${baseType.simpleName}")
                adapters.getValue(label).toJson(writer, value)
            }
        }.nullSafe()
    }
}
