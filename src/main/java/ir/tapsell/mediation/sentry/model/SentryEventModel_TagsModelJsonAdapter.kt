/*
 * Converts SentryEventModel.TagsModel to and from a JSON object with Moshi, handing each value to
 * a string or nullable-int adapter taken from the supplied Moshi instance. fromJson gathers values
 * into local nullable variables as keys are matched and builds the model only after the closing
 * brace, so key order in the input does not matter. The JSON key "app" carries the packageName
 * property. packageName, engine and level are required: an explicit null or a missing key throws,
 * while the other four fields may be absent or null.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * ADAPTER GENERATED - DO NOT MODIFY
 */
public class SentryEventModel_TagsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.TagsModel>() {
    /**
     * Index order here must match the when branches in fromJson, since selectName returns the
     * matched position or -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand",
            "app", "engine", "targetSdkVersion", "minSdkVersion", "level", "os")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "brand")

    /**
     * The last argument only labels lookup errors; this one adapter also serves engine and level.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "packageName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "targetSdkVersion")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("SentryEventModel.TagsModel").append(')')
        }

    public override fun fromJson(reader: JsonReader): SentryEventModel.TagsModel {
        var brand: String? = null
        var packageName: String? = null
        var engine: String? = null
        var targetSdkVersion: Int? = null
        var minSdkVersion: Int? = null
        var level: String? = null
        var os: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = nullableStringAdapter.fromJson(reader)
                // The error names both the property and its JSON key, e.g. packageName and "app".
                1 -> packageName =
                        stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("packageName",
                        "app", reader)
                2 -> engine =
                        stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("engine",
                        "engine", reader)
                3 -> targetSdkVersion = nullableIntAdapter.fromJson(reader)
                4 -> minSdkVersion = nullableIntAdapter.fromJson(reader)
                5 -> level =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("level",
                        "level", reader)
                6 -> os = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked here, after the object closes, so a missing key raises
        // missingProperty while an explicit null was already rejected in the loop by
        // unexpectedNull.
        return SentryEventModel.TagsModel(
            brand = brand,
            packageName = packageName ?: throw JsonErrors.missingProperty("packageName", "app",
                    reader),
            engine = engine ?: throw JsonErrors.missingProperty("engine", "engine", reader),
            targetSdkVersion = targetSdkVersion,
            minSdkVersion = minSdkVersion,
            level = level ?: throw JsonErrors.missingProperty("level", "level", reader),
            os = os
        )
    }

    /**
     * Writes the seven keys in fixed order; whether keys with null values appear depends on the
     * writer's serialize-nulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: SentryEventModel.TagsModel?): Unit {
        if (value_ == null) {
            // A null model is rejected outright, so callers holding a nullable value must use
            // nullSafe() on this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("app")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("engine")
        stringAdapter.toJson(writer, value_.engine)
        writer.name("targetSdkVersion")
        nullableIntAdapter.toJson(writer, value_.targetSdkVersion)
        writer.name("minSdkVersion")
        nullableIntAdapter.toJson(writer, value_.minSdkVersion)
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.name("os")
        nullableStringAdapter.toJson(writer, value_.os)
        writer.endObject()
    }
}
