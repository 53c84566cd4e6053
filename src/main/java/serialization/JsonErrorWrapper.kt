package serialization

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import logging2.AppLogger

/**
 * Writes [map] as one JSON value; if one of its values can't be written, {"error": ...} stands in
 * its place and the error is logged.
 */
fun writeWithErrorWrapper(moshi: Moshi, writer: JsonWriter, map: Map<*, *>) {
    val adapter = moshi.adapter(Any::class.java)
    val json = try {
        adapter.toJson(map)
    } catch (e: Exception) {
        AppLogger.warnWithThrowable("Messaging", "A stamp value can't be written", e)
        adapter.toJson(mapOf("error" to e.toString()))
    }
    writer.valueSink().use { it.writeUtf8(json) }
}
