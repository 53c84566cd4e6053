/*
 * Converts SentryEventModel.UserModel to and from a JSON object whose snake_case keys carry
 * camelCase properties. Every field is an optional string, so one nullable string adapter handles
 * all three, and no key is required. Unknown keys are skipped, and the model is built after the
 * object closes.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER GENERATED - DO NOT MODIFY
 */
public class SentryEventModel_UserModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.UserModel>() {
    /**
     * Positions 0 to 2 feed consentStatus, advertisingId and androidId in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consent_status",
            "advertising_id", "android_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "consentStatus")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.UserModel").append(')')
        }

    public override fun fromJson(reader: JsonReader): SentryEventModel.UserModel {
        var consentStatus: String? = null
        var advertisingId: String? = null
        var androidId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consentStatus = nullableStringAdapter.fromJson(reader)
                1 -> advertisingId = nullableStringAdapter.fromJson(reader)
                2 -> androidId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are consumed, so a nested object under an
                    // unknown key is skipped too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key simply leaves its property null, so an empty object {} yields a model with
        // three nulls.
        return SentryEventModel.UserModel(
            consentStatus = consentStatus,
            advertisingId = advertisingId,
            androidId = androidId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SentryEventModel.UserModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent_status")
        nullableStringAdapter.toJson(writer, value_.consentStatus)
        writer.name("advertising_id")
        nullableStringAdapter.toJson(writer, value_.advertisingId)
        writer.name("android_id")
        nullableStringAdapter.toJson(writer, value_.androidId)
        writer.endObject()
    }
}
