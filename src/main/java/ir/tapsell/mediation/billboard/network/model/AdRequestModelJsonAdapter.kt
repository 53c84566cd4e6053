/*
 * Reads and writes AdRequestModel as a JSON object with the keys request, appId and deviceInfo.
 * Each value goes through a Moshi adapter taken once from the supplied Moshi when the adapter is
 * built. fromJson collects the fields in any key order and builds the model only after the object
 * closes, so every key must appear with a non-null value.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.network.model.DeviceInfoModel
import com.squareup.moshi.internal.Util as JsonErrors

class AdRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRequestModel>() {
    /**
     * Key order sets the indices selectName returns below: 0 is request, 1 is appId and 2 is
     * deviceInfo.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("request", "appId", "deviceInfo")

    private val requestAdapter: JsonAdapter<AdRequest> =
        moshi.adapter(AdRequest::class.java, setOf(), "request")

    private val appIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(),
            "appId")

    private val deviceInfoAdapter: JsonAdapter<DeviceInfoModel> =
        moshi.adapter(DeviceInfoModel::class.java,
            setOf(), "deviceInfo")

    override fun fromJson(reader: JsonReader): AdRequestModel? {
        var request: AdRequest? = null
        var appId: String? = null
        var deviceInfo: DeviceInfoModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the options gives -1, and its name and value are skipped, so extra
            // keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, while an absent key is caught after the
                // loop.
                0 -> request = requestAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull("request", "request",
                    reader)
                1 -> appId = appIdAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull("appId", "appId",
                    reader)
                2 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?:
                throw JsonErrors.unexpectedNull("deviceInfo", "deviceInfo",
                    reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which throws missingProperty here;
        // if a key repeats, the last value read wins.
        return AdRequestModel(
            request = request ?: throw JsonErrors.missingProperty("request", "request",
                reader),
            appId = appId ?: throw JsonErrors.missingProperty("appId", "appId", reader),
            deviceInfo = deviceInfo ?:
            throw JsonErrors.missingProperty("deviceInfo", "deviceInfo",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdRequestModel?) {
        // Null values are refused, so callers that want null output must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request")
        requestAdapter.toJson(writer, value.request)
        writer.name("appId")
        appIdAdapter.toJson(writer, value.appId)
        writer.name("deviceInfo")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("AdRequestModel")
            append(')')
        }
    }
}
