/*
 * Reads and writes DeviceInfoModel as a JSON object through Moshi. The constructor takes one
 * adapter per value type from the given Moshi instance, and the options table turns each
 * recognized key into an index that fromJson dispatches on. Reading gathers values in local
 * variables, skips unknown keys, and builds the model only after the closing brace. It requires
 * deviceOs, deviceOsVersion and developmentPlatform, while every other field may be null or
 * absent. Writing emits the same 31 keys in one fixed order, with the three required values
 * written through the non-null adapters.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DeviceInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoModel>() {

    /**
     * Position in this list is the index that selectName returns and that fromJson's when matches,
     * so "deviceOs" is 0, "androidId" is 3 and "gmsVersion" is 30. Inserting or reordering a name
     * shifts every later index, and the when branches must change to match. A name not in the list
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceOs",
        "deviceOsVersion",
        "developmentPlatform",
        "androidId",
        "appSetId",
        "appSetScope",
        "appVersionCode",
        "appVersionName",
        "packageName",
        "deviceBrand",
        "deviceModel",
        "deviceLanguage",
        "advertisingId",
        "limitAdTrackingEnabled",
        "deviceManufacturer",
        "deviceBoard",
        "deviceProduct",
        "deviceDesignName",
        "deviceDisplayName",
        "screenLayoutSize",
        "screenWidth",
        "screenHeight",
        "screenDensity",
        "faceBookAttributionId",
        "amazonFireAdvertisingId",
        "amazonFireLimitAdTracking",
        "bootloaderVersion",
        "cpuAbi",
        "imei",
        "adjustId",
        "gmsVersion",
    )

    /**
     * Serves both required text properties, deviceOs and developmentPlatform, for reading and for
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceOs")

    /**
     * Looked up with the primitive int class and used only for deviceOsVersion. The optional
     * integer fields use nullableIntAdapter instead, which is looked up with the boxed class so it
     * can return null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceOsVersion")

    /**
     * Used for every optional text field. Unlike the required branches, fromJson stores whatever
     * this returns, so a JSON null simply leaves the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "androidId")

    /**
     * javaObjectType selects the boxed Integer class so the adapter can carry null. It serves
     * appSetScope, the four screen fields and amazonFireLimitAdTracking.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "appSetScope")

    /**
     * Boxed Long adapter shared by appVersionCode and gmsVersion, the only 64-bit fields.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "appVersionCode")

    /**
     * Boxed Boolean adapter, used only for limitAdTrackingEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "limitAdTrackingEnabled")

    /**
     * Keys may arrive in any order, and if a key repeats, the later value overwrites the earlier
     * one. For input {"deviceOs":"a","deviceOsVersion":30}, the loop finishes normally, and
     * construction then fails with a missing-property error for developmentPlatform.
     */
    override fun fromJson(reader: JsonReader): DeviceInfoModel {
        reader.beginObject()
        // Every local starts as null so that, after the loop, a required value that was never read
        // can be detected.
        var deviceOs: String? = null
        var deviceOsVersion: Int? = null
        var developmentPlatform: String? = null
        var androidId: String? = null
        var appSetId: String? = null
        var appSetScope: Int? = null
        var appVersionCode: Long? = null
        var appVersionName: String? = null
        var packageName: String? = null
        var deviceBrand: String? = null
        var deviceModel: String? = null
        var deviceLanguage: String? = null
        var advertisingId: String? = null
        var limitAdTrackingEnabled: Boolean? = null
        var deviceManufacturer: String? = null
        var deviceBoard: String? = null
        var deviceProduct: String? = null
        var deviceDesignName: String? = null
        var deviceDisplayName: String? = null
        var screenLayoutSize: Int? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var screenDensity: Int? = null
        var faceBookAttributionId: String? = null
        var amazonFireAdvertisingId: String? = null
        var amazonFireLimitAdTracking: Int? = null
        var bootloaderVersion: String? = null
        var cpuAbi: String? = null
        var imei: String? = null
        var adjustId: String? = null
        var gmsVersion: Long? = null
        // Runs once per name/value pair until the closing brace is next. Each branch must consume
        // exactly one value so the reader stays positioned on a name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key is rejected at once with an error
                // naming the property and the reader's path, rather than being treated as absent.
                0 -> deviceOs =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "deviceOs",
                        "deviceOs",
                        reader
                    )
                1 -> deviceOsVersion = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "deviceOsVersion",
                    "deviceOsVersion",
                    reader
                )
                2 -> developmentPlatform =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "developmentPlatform",
                        "developmentPlatform",
                        reader
                    )
                // For optional keys, a JSON null and a missing key both end up as null, so the
                // model cannot tell them apart.
                3 -> androidId = nullableStringAdapter.fromJson(reader)
                4 -> appSetId = nullableStringAdapter.fromJson(reader)
                5 -> appSetScope = nullableIntAdapter.fromJson(reader)
                6 -> appVersionCode = nullableLongAdapter.fromJson(reader)
                7 -> appVersionName = nullableStringAdapter.fromJson(reader)
                8 -> packageName = nullableStringAdapter.fromJson(reader)
                9 -> deviceBrand = nullableStringAdapter.fromJson(reader)
                10 -> deviceModel = nullableStringAdapter.fromJson(reader)
                11 -> deviceLanguage = nullableStringAdapter.fromJson(reader)
                12 -> advertisingId = nullableStringAdapter.fromJson(reader)
                13 -> limitAdTrackingEnabled = nullableBooleanAdapter.fromJson(reader)
                14 -> deviceManufacturer = nullableStringAdapter.fromJson(reader)
                15 -> deviceBoard = nullableStringAdapter.fromJson(reader)
                16 -> deviceProduct = nullableStringAdapter.fromJson(reader)
                17 -> deviceDesignName = nullableStringAdapter.fromJson(reader)
                18 -> deviceDisplayName = nullableStringAdapter.fromJson(reader)
                19 -> screenLayoutSize = nullableIntAdapter.fromJson(reader)
                20 -> screenWidth = nullableIntAdapter.fromJson(reader)
                21 -> screenHeight = nullableIntAdapter.fromJson(reader)
                22 -> screenDensity = nullableIntAdapter.fromJson(reader)
                23 -> faceBookAttributionId = nullableStringAdapter.fromJson(reader)
                24 -> amazonFireAdvertisingId = nullableStringAdapter.fromJson(reader)
                25 -> amazonFireLimitAdTracking = nullableIntAdapter.fromJson(reader)
                26 -> bootloaderVersion = nullableStringAdapter.fromJson(reader)
                27 -> cpuAbi = nullableStringAdapter.fromJson(reader)
                28 -> imei = nullableStringAdapter.fromJson(reader)
                29 -> adjustId = nullableStringAdapter.fromJson(reader)
                30 -> gmsVersion = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next iteration starts at a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The required checks below run only after this, so a missing
        // key is reported once the whole object has been read.
        reader.endObject()
        // Required properties are checked in argument order, so when several are missing, the
        // error names deviceOs first, then deviceOsVersion, then developmentPlatform.
        return DeviceInfoModel(
            deviceOs = deviceOs ?: throw JsonErrors.missingProperty("deviceOs", "deviceOs", reader),
            deviceOsVersion = deviceOsVersion ?: throw JsonErrors.missingProperty(
                "deviceOsVersion",
                "deviceOsVersion",
                reader
            ),
            developmentPlatform = developmentPlatform ?: throw JsonErrors.missingProperty(
                "developmentPlatform",
                "developmentPlatform",
                reader
            ),
            androidId = androidId,
            appSetId = appSetId,
            appSetScope = appSetScope,
            appVersionCode = appVersionCode,
            appVersionName = appVersionName,
            packageName = packageName,
            deviceBrand = deviceBrand,
            deviceModel = deviceModel,
            deviceLanguage = deviceLanguage,
            advertisingId = advertisingId,
            limitAdTrackingEnabled = limitAdTrackingEnabled,
            deviceManufacturer = deviceManufacturer,
            deviceBoard = deviceBoard,
            deviceProduct = deviceProduct,
            deviceDesignName = deviceDesignName,
            deviceDisplayName = deviceDisplayName,
            screenLayoutSize = screenLayoutSize,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            screenDensity = screenDensity,
            faceBookAttributionId = faceBookAttributionId,
            amazonFireAdvertisingId = amazonFireAdvertisingId,
            amazonFireLimitAdTracking = amazonFireLimitAdTracking,
            bootloaderVersion = bootloaderVersion,
            cpuAbi = cpuAbi,
            imei = imei,
            adjustId = adjustId,
            gmsVersion = gmsVersion
        )
    }

    /**
     * Rejects a null model with NullPointerException instead of writing JSON null. A caller that
     * needs null output must wrap the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceOs")
        stringAdapter.toJson(writer, value_.deviceOs)
        writer.name("deviceOsVersion")
        intAdapter.toJson(writer, value_.deviceOsVersion)
        writer.name("developmentPlatform")
        stringAdapter.toJson(writer, value_.developmentPlatform)
        // Optional values may be null here. With Moshi's default of not serializing nulls, the
        // writer drops the pending name along with the null, so the key is left out of the output.
        writer.name("androidId")
        nullableStringAdapter.toJson(writer, value_.androidId)
        writer.name("appSetId")
        nullableStringAdapter.toJson(writer, value_.appSetId)
        writer.name("appSetScope")
        nullableIntAdapter.toJson(writer, value_.appSetScope)
        writer.name("appVersionCode")
        nullableLongAdapter.toJson(writer, value_.appVersionCode)
        writer.name("appVersionName")
        nullableStringAdapter.toJson(writer, value_.appVersionName)
        writer.name("packageName")
        nullableStringAdapter.toJson(writer, value_.packageName)
        writer.name("deviceBrand")
        nullableStringAdapter.toJson(writer, value_.deviceBrand)
        writer.name("deviceModel")
        nullableStringAdapter.toJson(writer, value_.deviceModel)
        writer.name("deviceLanguage")
        nullableStringAdapter.toJson(writer, value_.deviceLanguage)
        writer.name("advertisingId")
        nullableStringAdapter.toJson(writer, value_.advertisingId)
        writer.name("limitAdTrackingEnabled")
        nullableBooleanAdapter.toJson(writer, value_.limitAdTrackingEnabled)
        writer.name("deviceManufacturer")
        nullableStringAdapter.toJson(writer, value_.deviceManufacturer)
        writer.name("deviceBoard")
        nullableStringAdapter.toJson(writer, value_.deviceBoard)
        writer.name("deviceProduct")
        nullableStringAdapter.toJson(writer, value_.deviceProduct)
        writer.name("deviceDesignName")
        nullableStringAdapter.toJson(writer, value_.deviceDesignName)
        writer.name("deviceDisplayName")
        nullableStringAdapter.toJson(writer, value_.deviceDisplayName)
        writer.name("screenLayoutSize")
        nullableIntAdapter.toJson(writer, value_.screenLayoutSize)
        writer.name("screenWidth")
        nullableIntAdapter.toJson(writer, value_.screenWidth)
        writer.name("screenHeight")
        nullableIntAdapter.toJson(writer, value_.screenHeight)
        writer.name("screenDensity")
        nullableIntAdapter.toJson(writer, value_.screenDensity)
        writer.name("faceBookAttributionId")
        nullableStringAdapter.toJson(writer, value_.faceBookAttributionId)
        writer.name("amazonFireAdvertisingId")
        nullableStringAdapter.toJson(writer, value_.amazonFireAdvertisingId)
        writer.name("amazonFireLimitAdTracking")
        nullableIntAdapter.toJson(writer, value_.amazonFireLimitAdTracking)
        writer.name("bootloaderVersion")
        nullableStringAdapter.toJson(writer, value_.bootloaderVersion)
        writer.name("cpuAbi")
        nullableStringAdapter.toJson(writer, value_.cpuAbi)
        writer.name("imei")
        nullableStringAdapter.toJson(writer, value_.imei)
        writer.name("adjustId")
        nullableStringAdapter.toJson(writer, value_.adjustId)
        writer.name("gmsVersion")
        nullableLongAdapter.toJson(writer, value_.gmsVersion)
        writer.endObject()
    }

    /**
     * Returns the fixed label "GeneratedJsonAdapter(DeviceInfoModel)", whatever model is being
     * handled.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("DeviceInfoModel").append(')')
    }
}
