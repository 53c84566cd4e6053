/*
 * Hand-written Moshi adapters for three message types. Each one leaves the common fields to
 * MessageJson. On read, a message's own fields are cast out of the map of the whole JSON object.
 * On write, they are passed as name-value pairs ahead of the common ones.
 */
package ir.dorravo.analytics.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.messaging.message.MessageJson

/**
 * The attributes come out of the generic JSON map untyped, so the cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    private val json = MessageJson(moshi)

    /**
     * Absent slug, name or attributes read as null.
     */
    override fun fromJson(reader: JsonReader): Event = json.read(reader) {
        Event(it["slug"] as String?, it["name"] as String?, it["attributes"] as Map<String, Any?>?)
    }

    /**
     * A null value throws here, through !!.
     */
    override fun toJson(writer: JsonWriter, value: Event?) =
        json.write(writer, value!!, "slug" to value.slug, "name" to value.name, "attributes" to value.attributes)
}

internal class RevenueJsonAdapter(moshi: Moshi) : JsonAdapter<Revenue>() {
    private val json = MessageJson(moshi)

    /**
     * Revenue is read as any Number and converted. A missing revenue or currency fails its cast
     * and throws.
     */
    override fun fromJson(reader: JsonReader): Revenue = json.read(reader) {
        Revenue(it["slug"] as String?, it["name"] as String?, (it["revenue"] as Number).toDouble(), it["currency"] as String)
    }

    override fun toJson(writer: JsonWriter, value: Revenue?) = json.write(
        writer, value!!, "slug" to value.slug, "name" to value.name, "revenue" to value.revenue, "currency" to value.currency
    )
}

@Suppress("UNCHECKED_CAST")
internal class UserAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<UserAttributes>() {
    private val json = MessageJson(moshi)

    /**
     * Both maps are cast as non-null. A stored message lacking either key throws on read, though
     * the constructor has defaults. Writing always includes both.
     */
    override fun fromJson(reader: JsonReader): UserAttributes = json.read(reader) {
        UserAttributes(it["attributes"] as Map<String, Any?>, it["customAttributes"] as Map<String, Any?>)
    }

    override fun toJson(writer: JsonWriter, value: UserAttributes?) =
        json.write(writer, value!!, "attributes" to value.attributes, "customAttributes" to value.customAttributes)
}
