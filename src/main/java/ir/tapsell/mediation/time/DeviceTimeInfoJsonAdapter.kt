/*
 * Converts DeviceTimeInfo to and from a JSON object with Moshi. Reading walks the object's keys
 * and matches each against a fixed name table. It decodes each value with one of three shared
 * value adapters and keeps the results in local nullables. Only after the object closes does it
 * check that the three required keys were present and build the instance. Writing emits all five
 * keys in declaration order through the same adapters.
 */
package ir.tapsell.mediation.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class DeviceTimeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTimeInfo>() {
    /**
     * Key order here fixes the indexes selectName returns, so the when branches 0 to 4 must stay
     * in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trustedTime", "ntpTime", "timezone", "autoTime",
            "autoTimezone")

    /**
     * Boxed Long type, so JSON null decodes to null; this one adapter serves both trustedTime and
     * ntpTime.
     */
    private val longAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "trustedTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "timezone")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "autoTime")

    override fun toString(): String {
        // Capacity 36 is the exact length of the appended text.
        return buildString(36) {
            append("GeneratedJsonAdapter(DeviceTimeInfo)")
        }
    }

    override fun fromJson(reader: JsonReader): DeviceTimeInfo {
        var trustedTime: Long? = null
        var ntpTime: Long? = null
        var timezone: String? = null
        var autoTime: Boolean? = null
        var autoTimezone: Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // A key repeated in the input overwrites the value read earlier.
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> trustedTime = this.longAdapter.fromJson(reader)
                1 -> ntpTime = this.longAdapter.fromJson(reader)
                // Unlike the two timestamps, a JSON null for timezone, autoTime or autoTimezone
                // ends in an exception instead of being stored.
                2 -> timezone = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("timezone",
                        "timezone", reader)
                3 -> autoTime = this.booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("autoTime",
                        "autoTime", reader)
                4 -> autoTimezone = this.booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("autoTimezone",
                        "autoTimezone", reader)
            }
        }

        reader.endObject()
        // Required keys are checked in constructor order, so an object lacking both timezone and
        // autoTime fails naming timezone; absent timestamps stay null, e.g.
        // {"timezone":"UTC","autoTime":true,"autoTimezone":false} gives null trustedTime and
        // ntpTime.
        return DeviceTimeInfo(trustedTime = trustedTime, ntpTime = ntpTime, timezone = timezone ?:
        throw JsonErrors.missingProperty("timezone", "timezone", reader), autoTime = autoTime ?: throw JsonErrors.missingProperty("autoTime",
                "autoTime", reader), autoTimezone = autoTimezone ?: throw JsonErrors.missingProperty("autoTimezone",
                "autoTimezone", reader))
    }

    override fun toJson(writer: JsonWriter, value: DeviceTimeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trustedTime")
        this.longAdapter.toJson(writer, value.trustedTime)
        writer.name("ntpTime")
        this.longAdapter.toJson(writer, value.ntpTime)
        writer.name("timezone")
        this.stringAdapter.toJson(writer, value.timezone)
        writer.name("autoTime")
        this.booleanAdapter.toJson(writer, value.autoTime)
        writer.name("autoTimezone")
        this.booleanAdapter.toJson(writer, value.autoTimezone)
        writer.endObject()
    }
}
