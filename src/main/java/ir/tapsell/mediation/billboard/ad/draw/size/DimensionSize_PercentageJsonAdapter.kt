/*
 * Converts DimensionSize.Percentage to and from a JSON object whose only known key, "amount",
 * holds a float. Parsing accepts keys in any order and skips unknown keys, name and value both. It
 * requires amount to be present and non-null.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DimensionSize_PercentageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DimensionSize.Percentage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "amount")

    override fun toString() = buildString(46) {
            append("GeneratedJsonAdapter(").append("DimensionSize.Percentage").append(')') }

    /**
     * Example: {"amount":0.5,"x":1} yields Percentage(0.5). {"x":1} fails with a missing-property
     * error after endObject, and {"amount":null} fails on the spot with an unexpected-null error.
     */
    override fun fromJson(reader: JsonReader): DimensionSize.Percentage {
        var amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = floatAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("amount", "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DimensionSize.Percentage(
            amount = amount ?: throw JsonErrors.missingProperty("amount", "amount", reader)
        )
    }

    /**
     * Null input is rejected, so callers writing values that may be null need the nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: DimensionSize.Percentage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
