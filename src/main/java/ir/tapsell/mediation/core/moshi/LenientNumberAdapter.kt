package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Reads numbers with a decimal point, or that are not a valid Long, as Double and all other numbers as Long
class LenientNumberAdapter(val delegate: JsonAdapter<Any?>) :
    JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any? {
        if (reader.peek() != JsonReader.Token.NUMBER) {
            return delegate.fromJson(reader)
        }

        // The literal text is read, so large integers are not first rounded through a Double.
        val value = reader.nextString()

        // For example, "3" becomes Long 3 and "3.0" becomes Double 3.0.
        return if (value.contains(".")) {
            value.toDouble()
        } else {
            value.toLongOrNull() ?: value.toDouble()
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        delegate.toJson(writer, value)
    }
}
