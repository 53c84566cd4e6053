/*
 * Converts AdNetworkFillResponse to and from JSON objects for Moshi, delegating each property to
 * an adapter taken from Moshi at construction. Reading keeps each value in a local and records in
 * a bit mask which defaulted properties appeared. When all four appeared, the primary constructor
 * is called. Otherwise the Kotlin defaults constructor is found by reflection, cached and given
 * the mask so it fills the gaps. Writing emits all five names in the options order.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors
import ad.request.trigger.FillStatus as AdNetworkFillStatus
import app.util.Duration as Time

internal class AdNetworkFillResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkFillResponse>() {
    /**
     * selectName returns the index of a matched name in this order, which the when branches in
     * fromJson rely on, or -1 for an unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "status", "latency",
            "errorMessage", "subNetworksResponse")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val statusAdapter: JsonAdapter<AdNetworkFillStatus> =
            moshi.adapter(AdNetworkFillStatus::class.java, emptySet(), "status")

    private val latencyAdapter: JsonAdapter<Time?> =
            moshi.adapter(Time::class.java, emptySet(), "latency")

    private val errorMessageAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Built from the parameterized List<AdNetworkFillResponse> type, so nested entries go through
     * an AdNetworkFillResponse adapter and the tree can be any depth.
     */
    private val subNetworksResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AdNetworkFillResponse::class.java), emptySet(), "subNetworksResponse")

    @Volatile
    private var constructorRef: Constructor<AdNetworkFillResponse>? = null

    override fun fromJson(reader: JsonReader): AdNetworkFillResponse {
        var name: String? = null
        var status: AdNetworkFillStatus? = null
        var latency: Time? = null
        var errorMessage: String? = null
        var subNetworksResponse: List<AdNetworkFillResponse>? = null
        // A cleared bit marks a parameter with a default value that was read from JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name",
                        "name", reader)
                // Bit 0 belongs to name, which has no default and is never cleared; status,
                // latency, errorMessage and subNetworksResponse clear bits 1 through 4 in turn.
                1 -> {
                    status = statusAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is accepted here without an error, unlike status and
                    // subNetworksResponse, and the bit is cleared either way.
                    latency = latencyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    errorMessage = errorMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subNetworksResponse = subNetworksResponseAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("subNetworksResponse", "subNetworksResponse",
                                    reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared. Example: an object holding only name and
        // status leaves mask0 at 0xfffffffd, so this test fails and the defaults constructor
        // supplies null latency, null errorMessage and an empty list.
        if (mask0 == 0xffffffe1.toInt()) {
            // Every parameter with a default was read, so the primary constructor is called directly.
            return AdNetworkFillResponse(
                    name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
                    status = status as AdNetworkFillStatus,
                    latency = latency,
                    errorMessage = errorMessage,
                    subNetworksResponse = subNetworksResponse as List<AdNetworkFillResponse>
            )
        } else {
            // The synthetic constructor fills in defaults for the parameters left unread.
            val localConstructor: Constructor<AdNetworkFillResponse> = this.constructorRef
                    ?: AdNetworkFillResponse::class.java.getDeclaredConstructor(String::class.java,
                            AdNetworkFillStatus::class.java, Time::class.java, String::class.java,
                            List::class.java, Int::class.javaPrimitiveType,
                            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the Kotlin defaults constructor layout: the five values, then the
            // mask whose set bits select defaults, then a null marker. Unread values pass as null
            // and are replaced because their bits are still set.
            return localConstructor.newInstance(
                    name ?: throw JsonErrors.missingProperty("name", "name", reader),
                    status,
                    latency,
                    errorMessage,
                    subNetworksResponse,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdNetworkFillResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.name("latency")
        latencyAdapter.toJson(writer, value.latency)

        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)

        writer.name("subNetworksResponse")
        subNetworksResponseAdapter.toJson(writer, value.subNetworksResponse)

        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of GeneratedJsonAdapter(AdNetworkFillResponse).
     */
    override fun toString(): String = StringBuilder(43)
            .append("GeneratedJsonAdapter(")
            .append("AdNetworkFillResponse")
            .append(')')
            .toString()
}
