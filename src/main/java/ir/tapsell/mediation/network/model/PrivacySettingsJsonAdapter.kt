/*
 * Converts PrivacySettings to and from JSON through Moshi, using one adapter per property obtained
 * via JsonAdapters.adapterFor. Reading collects the three keys in any order. It fails when either
 * consent field is null or absent, while installationSource may be null or missing. Writing emits
 * all three keys in declaration order.
 */
package ir.tapsell.mediation.network.model

import ads.cache.JsonAdapters
import ads.cache.SizedStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import app.consent.ApprovalStatus

internal class PrivacySettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacySettings>() {

    private val swiftyDroidGeneratedOptions: JsonReader.Options =
        JsonReader.Options.of("userConsentStatus", "sdkConsentStatus", "installationSource")

    private val userConsentStatusAdapter: JsonAdapter<ApprovalStatus> =
        JsonAdapters.adapterFor(
            moshi, ApprovalStatus::class.java, "userConsentStatus",
            "moshi.adapter(UserConsen\u2026t(), \"userConsentStatus\")"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        JsonAdapters.adapterFor(
            moshi, Boolean::class.java, "sdkConsentStatus",
            "moshi.adapter(Boolean::c\u2026      \"sdkConsentStatus\")"
        )

    private val stringAdapter: JsonAdapter<String> =
        JsonAdapters.adapterFor(
            moshi, String::class.java, "installationSource",
            "moshi.adapter(String::cl\u2026(), \"installationSource\")"
        )

    /**
     * Locals start as null so that a missing key can be told apart from one that was read.
     */
    override fun fromJson(reader: JsonReader): PrivacySettings {
        var userConsentStatus: ApprovalStatus? = null
        var sdkConsentStatus: Boolean? = null
        var installationSource: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(swiftyDroidGeneratedOptions)) {
                0 -> userConsentStatus = userConsentStatusAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "userConsentStatus", "userConsentStatus", reader
                    )
                // A JSON null here throws at once, whereas an absent key throws only after the
                // object ends.
                1 -> sdkConsentStatus = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "sdkConsentStatus", "sdkConsentStatus", reader
                )
                // There is no null check here, so a JSON null and a missing key both leave
                // installationSource null.
                2 -> installationSource = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"sdkConsentStatus":true} gets through the loop but fails here because
        // userConsentStatus is missing.
        return PrivacySettings(
            userConsentStatus
                ?: throw JsonErrors.missingProperty("userConsentStatus", "userConsentStatus", reader),
            sdkConsentStatus
                ?: throw JsonErrors.missingProperty("sdkConsentStatus", "sdkConsentStatus", reader),
            installationSource
        )
    }

    override fun toJson(writer: JsonWriter, value: PrivacySettings?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("userConsentStatus")
        userConsentStatusAdapter.toJson(writer, value.userConsentStatus)
        writer.name("sdkConsentStatus")
        booleanAdapter.toJson(writer, value.sdkConsentStatus)
        writer.name("installationSource")
        stringAdapter.toJson(writer, value.installationSource)
        writer.endObject()
    }

    override fun toString(): String = SizedStrings.build(
        37, "GeneratedJsonAdapter(PrivacySettings)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )
}
