/*
 * Builds a Sentry event from a message, a log level, extra data and an optional throwable, and
 * adds app, OS, device, memory and user details taken from the injected helpers. sendEvent
 * serializes the event into a three-line envelope and returns an unexecuted Retrofit call through
 * the courier's client, so the caller decides when it is sent. The courier supplies the JSON
 * adapters and the client, and the config supplies the DSN and the envelope URL. isEmulator fills
 * the simulator flag by running chains of Build property checks, then file-existence probes.
 */
package sentry

import android.content.Context
import android.os.Build
import app.consent.ApprovalState
import app.deviceinfo.AdvertisingIdCollector
import app.deviceinfo.AndroidIdProvider
import app.deviceinfo.PackageInfoHelper
import app.deviceinfo.PlatformInfo
import config.ModeHolder
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import logging.LogLevel
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

class SentryReporter(
    private val context: Context,
    private val googleServicesHelper: AdvertisingIdCollector,
    private val deviceInfoHelper: PlatformInfo,
    private val deviceInfoProvider: DeviceMemoryReader,
    private val deviceIdHelper: AndroidIdProvider,
    private val applicationInfoHelper: PackageInfoHelper,
    private val networkCourier: SentryCourier,
    private val config: SentryConfig,
) {

    /**
     * Nothing is sent until the caller runs execute or enqueue on the returned call. Each
     * invocation creates a fresh random event ID and timestamp, so repeated calls produce separate
     * events.
     */
    fun sendEvent(
        message: String?,
        level: LogLevel,
        data: Map<String, Any?>,
        throwable: Throwable?,
    ): Call<ResponseBody> {
        // with lets the code below reach the courier's adapters and client without a prefix.
        return with(networkCourier) {
            val url = config.envelopeUrl
            val h1 = Header1Model(
                eventId = UUID.randomUUID().toString(),
                time = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Instant.now().toString()
                } else {
                    // The trailing Z in the pattern is a literal. Only the UTC time zone set on
                    // the formatter makes it accurate, and a default-zone formatter would label
                    // local time as UTC.
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Locale.US
                    ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
                },
                dsn = config.dsn
            )
            // Built with no arguments, so every field comes from Header2Model's constructor
            // defaults.
            val h2 = Header2Model()
            // Takes the first non-null of the explicit message, the throwable's message and its
            // direct cause's message, and otherwise an empty string, so message is never null.
            // Example: message null, throwable message null, cause message "timeout" gives
            // "timeout".
            val generatedMessage = message ?: throwable?.message ?: throwable?.cause?.message ?: ""
            // The device fields read memoryInfo.value three separate times, so a value that
            // changes between the reads can mix snapshots, and a null value leaves all three
            // memory fields null. family is the model upper-cased with Locale.ENGLISH, so it does
            // not depend on the device locale. screenResolution joins the screen size as x*y, e.g.
            // 1080*2340, and takes that size from deviceInfoProvider's own helper rather than from
            // deviceInfoHelper. Every helper is queried while the event is built, so each event
            // reflects the state at call time.
            val sentryEvent = SentryEventModel(
                platform = "android",
                level = when (level) {
                    // An exhaustive when over LogLevel with no else, so adding a level forces this
                    // mapping to be updated. TRACE and DEBUG both map to debug.
                    LogLevel.TRACE, LogLevel.DEBUG -> "debug"
                    LogLevel.INFO -> "info"
                    LogLevel.WARN -> "warning"
                    LogLevel.ERROR -> "error"
                    LogLevel.WTF -> "fatal"
                },
                release = "1.3.0-beta06",
                tags = SentryEventModel.TagsModel(
                    brand = deviceInfoHelper.brand(),
                    os = deviceInfoHelper.osVersion(),
                    packageName = context.applicationContext.packageName,
                    targetSdkVersion = applicationInfoHelper.getTargetSdkVersion(),
                    minSdkVersion = applicationInfoHelper.getMinSdkVersion(),
                    engine = ModeHolder.currentMode.name,
                    level = when (level) {
                        // Repeats the event-level mapping, so the two must change together.
                        LogLevel.TRACE, LogLevel.DEBUG -> "debug"
                        LogLevel.INFO -> "info"
                        LogLevel.WARN -> "warning"
                        LogLevel.ERROR -> "error"
                        LogLevel.WTF -> "fatal"
                    },
                ),
                exception = throwable?.let {
                    // Holds the throwable first, then its causes, with a cap of five entries in
                    // total. The cap also stops a cyclic cause chain from looping forever.
                    // Example: A caused by B caused by C gives [A, B, C], and a chain seven deep
                    // keeps only the first five.
                    val exceptions = mutableListOf(throwable)
                    var lastCause = throwable.cause
                    while (lastCause != null && exceptions.size < 5) {
                        exceptions.add(lastCause)
                        lastCause = lastCause.cause
                    }
                    SentryEventModel.ExceptionModel(
                        exceptions.map {
                            // One item per collected throwable, with frames in stackTrace order.
                            // canonicalName is null for anonymous and local classes, so type can
                            // be null for those. A frame is marked in-app when its class name
                            // starts with the package prefix checked below.
                            SentryEventModel.ExceptionModel.Item(
                                type = it.javaClass.canonicalName,
                                value = it.message,
                                module = null,
                                stacktrace = SentryEventModel.ExceptionModel.Item.StackTraceModel(
                                    it.stackTrace.map { stackTrace ->
                                        SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel(
                                            filename = stackTrace.fileName,
                                            module = stackTrace.className,
                                            inApp = stackTrace.className.startsWith("ir.tapsell.mediation"),
                                            function = stackTrace.methodName,
                                            lineNumber = stackTrace.lineNumber
                                        )
                                    }
                                )
                            )
                        }
                    )
                },
                modules = SentryEventModel.ModulesModel(
                    tapsellVersion = "1.3.0-beta06",
                ),
                contexts = SentryEventModel.ContextModel(
                    app = SentryEventModel.ContextModel.AppModel(
                        name = applicationInfoHelper.getAppLabel(),
                        packageName = applicationInfoHelper.getPackageName2(),
                        versionName = applicationInfoHelper.getVersionName(),
                        versionCode = applicationInfoHelper.getVersionCode(),
                        minSdk = applicationInfoHelper.getMinSdkVersion(),
                        targetSdk = applicationInfoHelper.getTargetSdkVersion()
                    ),
                    os = SentryEventModel.ContextModel.OsModel(
                        "Android",
                        deviceInfoHelper.osVersion(),
                        deviceInfoHelper.osVersionCode(),
                        deviceInfoHelper.isRooted()
                    ),
                    device = SentryEventModel.ContextModel.DeviceModel(
                        brand = deviceInfoHelper.brand(),
                        model = deviceInfoHelper.model(),
                        family = deviceInfoHelper.model()?.uppercase(Locale.ENGLISH),
                        architecture = deviceInfoHelper.architecture(),
                        manufacturer = deviceInfoHelper.manufacturer(),
                        orientation = deviceInfoHelper.orientation(),
                        memorySize = deviceInfoProvider.memoryInfo.value?.total,
                        freeMemory = deviceInfoProvider.memoryInfo.value?.free,
                        lowMemory = deviceInfoProvider.memoryInfo.value?.lowMemory,
                        simulator = isEmulator(),
                        screenDensity = deviceInfoHelper.screenDensity(),
                        screenDpi = null,
                        screenResolution = with(deviceInfoProvider.deviceInfoHelper.screenSize()) {
                            "${x}*$y"
                        }
                    ),
                    user = SentryEventModel.UserModel(
                        advertisingId = googleServicesHelper.advertisingIdInfo?.id?.takeIf {
                            // takeIf runs only after the value exists, so both IDs are still
                            // looked up and are then dropped to null unless install consent is
                            // allowed. consentStatus is sent in every case.
                            ApprovalState.isInstallAllowed
                        },
                        androidId = deviceIdHelper.getAndroidId().takeIf {
                            ApprovalState.isInstallAllowed
                        },
                        consentStatus = ApprovalState.status.toString()
                    )
                ),
                message = generatedMessage,
                extra = data,
            )

            // The body is newline-delimited as the envelope format requires: envelope header, then
            // item header, then the event JSON. trimIndent strips the shared indentation and the
            // blank first and last lines, which leaves exactly those three lines.
            client.sendEnvelope(
                url,
                """
                        ${header1Adapter.toJson(h1)}
                        ${header2Adapter.toJson(h2)}
                        ${eventAdapter.toJson(sentryEvent)}
                    """.trimIndent().toRequestBody("application/x-sentry-envelope".toMediaTypeOrNull())
            )
        }
    }

    /**
     * The checks stop at the first match. Three groups of Build property tests come first, and the
     * file probes run only when all of those fail. The result is not cached, so it is recomputed
     * for every event.
     */
    private fun isEmulator(): Boolean {
        // Android emulator
        if (Build.FINGERPRINT.startsWith("google/sdk_gphone_")
            && Build.FINGERPRINT.endsWith(":user/release-keys")
            && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND == "google"
            && Build.MODEL.startsWith("sdk_gphone_")
        ) return true

        // Android emulator
        if (Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || "QC_Reference_Phone" == Build.BOARD && !"Xiaomi".contains(
                Build.MANUFACTURER,
                ignoreCase = true
            )
            || Build.MANUFACTURER.contains("Genymotion") // Genymotion
            || Build.HOST == "Build2"
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk" == Build.PRODUCT
        ) return true

        // another Android emulator
        return if (
            (Build.FINGERPRINT.startsWith("generic")
                    || Build.MODEL.lowercase(Locale.getDefault()).contains("droid4x")
                    || Build.HARDWARE == "goldfish"
                    || Build.HARDWARE == "vbox86"
                    || Build.PRODUCT == "sdk"
                    || Build.PRODUCT == "google_sdk"
                    || Build.PRODUCT == "sdk_x86"
                    || Build.PRODUCT == "vbox86p"
                    || Build.BOARD.lowercase(Locale.getDefault()).contains("nox")
                    || Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox")
                    || Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox")
                    || Build.PRODUCT.lowercase(Locale.getDefault()).contains("nox"))
        ) {
            // Any existing path in this list marks an emulator. Entries without a leading slash
            // are relative, so File resolves them against the process working directory.
            true
        } else arrayOf(
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "ueventd.android_x86.rc",
            "x86.prop",
            "ueventd.ttVM_x86.rc",
            "init.ttVM_x86.rc",
            "fstab.ttVM_x86",
            "fstab.vbox86",
            "init.vbox86.rc",
            "ueventd.vbox86.rc",
            "fstab.andy",
            "ueventd.andy.rc",
            "fstab.nox",
            "init.nox.rc",
            "ueventd.nox.rc",
            "/system/app/IME/IME.apk",
            "/system/app/AmazeFileManager/AmazeFileManager.apk",
            "/system/app/Launcher/launcher_3.6.1_en_signed.apk",
            "/system/app/Launcher/lib/x86/libmaa.so"
        ).map(::File).any { file ->
            try {
                // An exception from exists, such as a SecurityException, counts as the file being
                // absent, so one unreadable path does not abort the whole check.
                file.exists()
            } catch (ex: Exception) {
                false
            }
        }
    }
}
