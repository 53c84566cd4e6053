/*
 * Describes a Sentry event as a tree of immutable models that Moshi's generated adapters convert
 * to and from JSON. The root holds tags, modules, app, OS, device and user contexts, free-form
 * extras and an optional exception whose items each carry a stack trace of frames. Where a Kotlin
 * property name differs from its JSON key, @Json supplies the key. When reading JSON, every
 * non-nullable property must be present, or the adapter fails.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both message and exception are nullable, so an event may carry text, an exception, both or
 * neither. Moshi writes extra values according to their runtime types.
 */
@JsonClass(generateAdapter = true)
data class SentryEventModel(
    val platform: String,
    val level: String,
    val release: String,
    val tags: TagsModel,
    val message: String?,
    val modules: ModulesModel,
    val contexts: ContextModel,
    val extra: Map<String, Any?>,
    val exception: ExceptionModel?
) {

    /**
     * packageName is written under the key app. This level is separate from the root level.
     */
    @JsonClass(generateAdapter = true)
    data class TagsModel(
        val brand: String?,
        @Json(name = "app") val packageName: String,
        val engine: String,
        val targetSdkVersion: Int?,
        val minSdkVersion: Int?,
        val level: String,
        val os: String?
    )

    /**
     * Written as an object with a single Tapsell key that holds the version string.
     */
    @JsonClass(generateAdapter = true)
    data class ModulesModel(
        @Json(name = "Tapsell") val tapsellVersion: String
    )

    /**
     * All four contexts are nullable. user refers to the UserModel declared beside ContextModel in
     * SentryEventModel, not to a class nested inside ContextModel.
     */
    @JsonClass(generateAdapter = true)
    data class ContextModel(
        val app: AppModel?,
        val os: OsModel?,
        val device: DeviceModel?,
        val user: UserModel?
    ) {

        @JsonClass(generateAdapter = true)
        data class AppModel(
            val name: String?,
            val packageName: String?,
            val versionName: String?,
            val versionCode: Long?,
            val minSdk: Int?,
            val targetSdk: Int?
        )

        @JsonClass(generateAdapter = true)
        data class OsModel(
            val name: String?,
            val version: String?,
            val versionCode: Int,
            val rooted: Boolean?
        )

        /**
         * simulator is the only required device field, just as versionCode is the only required
         * field in OsModel.
         */
        @JsonClass(generateAdapter = true)
        data class DeviceModel(
            val brand: String?,
            val model: String?,
            val family: String?,
            val architecture: String?,
            val manufacturer: String?,
            val orientation: String?,
            @Json(name = "memory_size") val memorySize: Long?,
            @Json(name = "free_memory") val freeMemory: Long?,
            @Json(name = "low_memory") val lowMemory: Boolean?,
            val simulator: Boolean,
            @Json(name = "screen_density") val screenDensity: Int?,
            @Json(name = "screen_dpi") val screenDpi: String?,
            @Json(name = "screen_resolution") val screenResolution: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class UserModel(
        @Json(name = "consent_status") val consentStatus: String?,
        @Json(name = "advertising_id") val advertisingId: String?,
        @Json(name = "android_id") val androidId: String?
    )

    @JsonClass(generateAdapter = true)
    data class ExceptionModel(
        val values: List<Item>
    ) {

        @JsonClass(generateAdapter = true)
        data class Item(
            val type: String?,
            val value: String?,
            val module: String?,
            val stacktrace: StackTraceModel
        ) {

            @JsonClass(generateAdapter = true)
            data class StackTraceModel(
                val frames: List<FrameModel>
            ) {

                /**
                 * This is a plain class, not a data class, so two frames compare by identity.
                 * module, function, inApp and lineNumber are required.
                 */
                @JsonClass(generateAdapter = true)
                class FrameModel(
                    val filename: String?,
                    val module: String,
                    @Json(name = "in_app") val inApp: Boolean,
                    val function: String,
                    @Json(name = "lineno") val lineNumber: Int
                )
            }
        }
    }
}
