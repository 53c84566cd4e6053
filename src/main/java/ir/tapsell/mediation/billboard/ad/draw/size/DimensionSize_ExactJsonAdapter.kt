/*
 * Converts DimensionSize.Exact to and from a JSON object holding a single integer "amount" key.
 * fromJson reads keys in any order, skips unknown ones and requires amount, and toJson writes the
 * same one-key object back.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DimensionSize_ExactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DimensionSize.Exact>() {
    /**
     * Position 0 is what selectName returns for "amount"; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "amount")

    override fun toString() = buildString(41) {
            append("GeneratedJsonAdapter(").append("DimensionSize.Exact").append(')') }

    /**
     * A repeated amount key overwrites the earlier value, so the last one wins. A JSON null amount
     * throws at once, while an absent one throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): DimensionSize.Exact {
        var amount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = intAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("amount", "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DimensionSize.Exact(
            amount = amount ?: throw JsonErrors.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DimensionSize.Exact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
