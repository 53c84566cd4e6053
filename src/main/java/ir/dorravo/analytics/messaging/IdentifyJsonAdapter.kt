/*
 * Converts Identify to and from JSON. identity goes to the constructor, while event, id,
 * signature, time and type are assigned to the built object's properties afterwards. fromJson
 * reads the object once and records which names appeared. It then picks a construction path and
 * overwrites only the properties that were present. toJson writes all six names in a fixed order
 * through the same three delegate adapters.
 */
package ir.dorravo.analytics.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor
import app.util.Duration

internal class IdentifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Identify>() {

    @Volatile
    private var constructorRef: Constructor<Identify>? = null

    /**
     * selectName returns indices in this order, 0 for identity through 5 for type, and -1 for any
     * name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("identity", "event", "id", "signature", "time", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "identity")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "event")

    private val timeAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): Identify {
        // Bit 0 set means identity takes its declared default. -1 has every bit set; clearing bit
        // 0 gives -2.
        var mask0 = -1
        var identity: String? = null
        var id: String? = null
        var signature: String? = null
        // Tells an explicit JSON null for signature apart from a missing key, since both leave
        // signature null.
        var signatureSet: Boolean = false
        var time: Duration? = null
        var event: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identity = nullableStringAdapter.fromJson(reader)
                    // "identity" was present, so its default value is not needed.
                    mask0 = -2
                }
                // Required strings reject an explicit null with an error naming the field, so a
                // null local here can only mean the key was absent.
                1 -> event = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("event",
                    "event", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                3 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    signatureSet = true
                }
                4 -> time = timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("time", "time",
                    reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"identity":"u1"} mask0 is -2 and the primary constructor is used. For {"id":"x"}
        // mask0 stays -1, so the constructor below applies identity's default.
        val identify = if (mask0 == -2) {
            Identify(identity)
        } else {
            // Build through the synthetic default-argument constructor.
            val localConstructor: Constructor<Identify> = this.constructorRef
                ?: Identify::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask0 at -1, the passed identity is ignored and the declared default is used
            // instead.
            localConstructor.newInstance(identity, mask0, null)
        }
        return identify.apply {
            // Absent keys keep whatever the constructed object already holds.
            this.event = event ?: this.event
            this.id = id ?: this.id
            // Because of the flag, {"signature":null} clears signature, while a missing key leaves
            // it unchanged.
            this.signature = if (signatureSet) signature else this.signature
            this.time = time ?: this.time
            this.type = type ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value_: Identify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identity")
        nullableStringAdapter.toJson(writer, value_.identity)
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Identify")
        append(')')
    }
}
