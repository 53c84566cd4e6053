/*
 * Converts AdShowCompletionData to and from a JSON object with Moshi. Reading scans keys against a
 * two-name table and skips unknown keys with their values. It decodes adId as a string and
 * completionState through Moshi's adapter for AdCompletionState. Only after the object closes does
 * it check that both were seen. Writing emits adId then completionState.
 */
package ir.tapsell.mediation.unity

import app.ads.show.AdCompletionState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class AdShowCompletionDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdShowCompletionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "completionState")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adId")

    private val completionStateAdapter: JsonAdapter<AdCompletionState> =
            moshi.adapter(AdCompletionState::class.java, emptySet(), "completionState")

    override fun toString(): String {
        // Capacity 42 equals the appended text's length.
        return buildString(42) {
            append("GeneratedJsonAdapter(AdShowCompletionData)")
        }
    }

    override fun fromJson(reader: JsonReader): AdShowCompletionData {
        var adId: String? = null
        var completionState: AdCompletionState? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives 0 for adId and 1 for completionState, following the options order;
            // a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adId = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adId", "adId", reader)
                1 -> completionState = this.completionStateAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "completionState", "completionState", reader)
            }
        }

        reader.endObject()
        // Both fields are required: a JSON null fails inside the loop, a missing key fails here,
        // with adId checked first.
        return AdShowCompletionData(adId = adId ?: throw JsonErrors.missingProperty("adId", "adId", reader),
                completionState = completionState ?: throw JsonErrors.missingProperty("completionState", "completionState",
                        reader))
    }

    override fun toJson(writer: JsonWriter, value: AdShowCompletionData?) {
        // Only non-null values can be written; null input throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        this.stringAdapter.toJson(writer, value.adId)
        writer.name("completionState")
        this.completionStateAdapter.toJson(writer, value.completionState)
        writer.endObject()
    }
}
