/*
 * Reads and writes a SidePosition as a JSON object whose elementTag, elementSide and margin are
 * all required. Each value goes through its own adapter from Moshi. Because the class has no
 * defaults, no mask or reflective constructor is needed, and the plain constructor is called once
 * the object ends.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class Position_SidePositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Position.SidePosition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("elementTag", "elementSide", "margin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "elementTag")

    private val sideAdapter: JsonAdapter<Position.Side> = moshi.adapter<Position.Side>(Position.Side::class.java,
            emptySet(), "elementSide")

    /**
     * Uses the primitive int type because margin is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "margin")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Position.SidePosition").append(')')
    }

    override fun fromJson(reader: JsonReader): Position.SidePosition {
        var elementTag: String? = null
        var elementSide: Position.Side? = null
        // These locals stay null until their key is read, and a repeated key overwrites the
        // earlier value.
        var margin: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails here with unexpectedNull, which
                    // names the field and the reader's path.
                    elementTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("elementTag",
                            "elementTag", reader)
                }
                1 -> {
                    elementSide = sideAdapter.fromJson(reader) ?: throw unexpectedNull("elementSide", "elementSide",
                            reader)
                }
                2 -> {
                    margin = intAdapter.fromJson(reader) ?: throw unexpectedNull("margin", "margin", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is caught here and reported with missingProperty, so an object
        // lacking margin fails even if the other two keys are valid.
        return Position.SidePosition(
            elementTag = elementTag ?: throw missingProperty("elementTag", "elementTag", reader),
            elementSide = elementSide ?: throw missingProperty("elementSide", "elementSide", reader),
            margin = margin ?: throw missingProperty("margin", "margin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Position.SidePosition?) {
        // Null is refused here; callers who want to write null must wrap the adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("elementTag")
        stringAdapter.toJson(writer, value_.elementTag)
        writer.name("elementSide")
        sideAdapter.toJson(writer, value_.elementSide)
        writer.name("margin")
        intAdapter.toJson(writer, value_.margin)
        writer.endObject()
    }
}
