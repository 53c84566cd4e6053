/*
 * Reads and writes UserIdRequest as a JSON object with the single key deviceInfo. The nested
 * object is handed to the DeviceInfoModel adapter that the given Moshi instance supplies. Reading
 * skips unknown keys and fails if deviceInfo is null or missing, and writing refuses a null
 * request.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class UserIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserIdRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceInfo")

    private val deviceInfoAdapter: JsonAdapter<DeviceInfoModel> =
        moshi.adapter(DeviceInfoModel::class.java, emptySet(), "deviceInfo")

    override fun fromJson(reader: JsonReader): UserIdRequest {
        reader.beginObject()
        var deviceInfo: DeviceInfoModel? = null
        while (reader.hasNext()) { when (reader.selectName(options)) {
            // The nested adapter reads the whole inner object, so its own required-field errors
            // surface here before this null check.
            0 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("deviceInfo", "deviceInfo", reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        } }
        reader.endObject()
        return UserIdRequest(
            deviceInfo = deviceInfo ?: throw JsonErrors.missingProperty("deviceInfo", "deviceInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserIdRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceInfo")
        // Writes the nested object in full through the DeviceInfoModel adapter.
        deviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("UserIdRequest").append(')')
    }
}
