/*
 * Reads and writes NativeShowInfo JSON with Moshi and hands the nested content object to the
 * adapter Moshi supplies for LegacyNativeBannerContent. Unlike the content adapter, both
 * properties are required here. A JSON null for either fails as soon as that value is read, and a
 * key still absent after the object ends fails on construction. Unknown keys are skipped.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent
import com.squareup.moshi.internal.Util as JsonErrors

class NativeShowInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeShowInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "content")

    /**
     * fromJson on this adapter can still return null for a JSON null, which the call site turns
     * into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "requestId")

    /**
     * Because LegacyNativeBannerContent is annotated for generation, Moshi resolves this to its
     * generated adapter.
     */
    private val contentAdapter: JsonAdapter<LegacyNativeBannerContent> =
        moshi.adapter(LegacyNativeBannerContent::class.java, emptySet(), "content")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NativeShowInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): NativeShowInfo {
        reader.beginObject()
        var requestId: String? = null
        var content: LegacyNativeBannerContent? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "requestId": null throws here, with the reader's position in the
                // error.
                0 -> requestId = this.stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("requestId", "requestId", reader)

                1 -> content = this.contentAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("content", "content", reader)
            }
        }
        reader.endObject()
        // A key never seen throws missingProperty; requestId is checked first, so {"content":{}}
        // fails on requestId, and {"requestId":"r"} fails on content.
        return NativeShowInfo(
            requestId = requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
            content = content ?: throw JsonErrors.missingProperty("content", "content", reader)
        )
    }

    /**
     * Writes both keys in a fixed order, and the content adapter writes content as a nested
     * object.
     */
    override fun toJson(writer: JsonWriter, value_: NativeShowInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        this.stringAdapter.toJson(writer, value_.requestId)
        writer.name("content")
        this.contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
