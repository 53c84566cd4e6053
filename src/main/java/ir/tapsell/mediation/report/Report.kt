/*
 * Defines the Moshi-serializable event records for mediation reporting as a sealed class hierarchy
 * built on a shared `Report` base that holds the request context common to every event. Each
 * concrete class adds only its own payload, such as the fill responses and result, the completion
 * state, a failure message or the revenue. `@JsonClass(generateAdapter = true)` asks Moshi to
 * generate a JSON adapter for each one. Default arguments are evaluated on each construction, so
 * every new report takes the consent state from `ConsentInfo`, the current `Clock.now()` and a
 * fresh `IdGenerator.next()` id at the moment it is built.
 */
package ir.tapsell.mediation.report

import app.ads.show.AdCompletionState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import system.info.NetworkType2 as NetworkType
import app.consent.ApprovalState as ConsentInfo
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import app.report.FillStatus as ReportResult
import app.util.Clock
import util.IdGenerator
import app.util.Duration as Time

sealed class Report(
	val requestId: String,
	val zoneId: String,
	val configId: String,
	@Json(name = "connection") val connectionType: NetworkType,
	val privacySettings: PrivacySettings,
	val adapter: AdNetwork?,
	val adapterName: String?,
	val requestResponseLatency: Time,
	val time: Time,
	val id: String,
	val deviceTimeInfo: DeviceTimeInfo
) {
	// Reports are identified by their id only
	final override fun equals(other: Any?): Boolean =
		other is Report && this.id == other.id

	/**
	 * Hashes `id` alone to match `equals`, and both are final so no subclass can break the pair.
	 * For example, two `Fill` objects with the same id but different `result` values count as one
	 * entry in a `HashSet`.
	 */
	final override fun hashCode(): Int =
		id.hashCode()

	/**
	 * Records the outcome of a fill request. It adds the waterfall id, the per-network
	 * `fillResponse` list, written as "response", and the overall `result`.
	 */
	@JsonClass(generateAdapter = true)
	class Fill(
		requestId: String,
		zoneId: String,
		configId: String,
		connectionType: NetworkType,
		adapter: AdNetwork?,
		adapterName: String?,
		requestResponseLatency: Time,
		val waterfallId: String,
		@Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
		val result: ReportResult,
		deviceTimeInfo: DeviceTimeInfo,
		privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
		time: Time = Clock.now(),
		id: String = IdGenerator.next()
	) : Report(
		requestId,
		zoneId,
		configId,
		connectionType,
		privacySettings,
		adapter,
		adapterName,
		requestResponseLatency,
		time,
		id,
		deviceTimeInfo
	)

	/**
	 * Adds `waterfallId` for events in an ad's display lifecycle. Its constructor has no defaults,
	 * so each subclass must supply `privacySettings`, `time` and `id`, which it does through its
	 * own defaults.
	 */
	abstract class Impression(
		requestId: String,
		zoneId: String,
		configId: String,
		connectionType: NetworkType,
		privacySettings: PrivacySettings,
		adapter: AdNetwork?,
		adapterName: String?,
		requestResponseLatency: Time,
		val waterfallId: String,
		deviceTimeInfo: DeviceTimeInfo,
		time: Time,
		id: String
	) : Report(
		requestId,
		zoneId,
		configId,
		connectionType,
		privacySettings,
		adapter,
		adapterName,
		requestResponseLatency,
		time,
		id,
		deviceTimeInfo
	) {

		// Like every `Impression` subclass here, it takes `waterfallId` second, right after
		// `requestId`, and reorders it when passing it to `Impression`. Positional callers must
		// follow this class's own order, not the base order.
		@JsonClass(generateAdapter = true)
		class Clicked(
			requestId: String,
			waterfallId: String,
			zoneId: String,
			configId: String,
			connectionType: NetworkType,
			adapter: AdNetwork?,
			adapterName: String?,
			requestResponseLatency: Time,
			deviceTimeInfo: DeviceTimeInfo,
			privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
			time: Time = Clock.now(),
			id: String = IdGenerator.next()
		) : Impression(
			requestId,
			zoneId,
			configId,
			connectionType,
			privacySettings,
			adapter,
			adapterName,
			requestResponseLatency,
			waterfallId,
			deviceTimeInfo,
			time,
			id
		)

		// Adds `completionState`, which records how far playback got when the ad was closed.
		@JsonClass(generateAdapter = true)
		class Closed(
			requestId: String,
			waterfallId: String,
			zoneId: String,
			configId: String,
			connectionType: NetworkType,
			adapter: AdNetwork?,
			adapterName: String?,
			requestResponseLatency: Time,
			deviceTimeInfo: DeviceTimeInfo,
			val completionState: AdCompletionState,
			privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
			time: Time = Clock.now(),
			id: String = IdGenerator.next()
		) : Impression(
			requestId,
			zoneId,
			configId,
			connectionType,
			privacySettings,
			adapter,
			adapterName,
			requestResponseLatency,
			waterfallId,
			deviceTimeInfo,
			time,
			id
		)

		// Adds a free-text `message` describing the failure, which must be non-null.
		@JsonClass(generateAdapter = true)
		class Failed(
			requestId: String,
			waterfallId: String,
			zoneId: String,
			configId: String,
			connectionType: NetworkType,
			adapter: AdNetwork?,
			adapterName: String?,
			requestResponseLatency: Time,
			deviceTimeInfo: DeviceTimeInfo,
			val message: String,
			privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
			time: Time = Clock.now(),
			id: String = IdGenerator.next()
		) : Impression(
			requestId,
			zoneId,
			configId,
			connectionType,
			privacySettings,
			adapter,
			adapterName,
			requestResponseLatency,
			waterfallId,
			deviceTimeInfo,
			time,
			id
		)

		// Has no extra fields, so only the class itself marks this event apart from its siblings.
		@JsonClass(generateAdapter = true)
		class Initial(
			requestId: String,
			waterfallId: String,
			zoneId: String,
			configId: String,
			connectionType: NetworkType,
			adapter: AdNetwork?,
			adapterName: String?,
			requestResponseLatency: Time,
			deviceTimeInfo: DeviceTimeInfo,
			privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
			time: Time = Clock.now(),
			id: String = IdGenerator.next()
		) : Impression(
			requestId,
			zoneId,
			configId,
			connectionType,
			privacySettings,
			adapter,
			adapterName,
			requestResponseLatency,
			waterfallId,
			deviceTimeInfo,
			time,
			id
		)

		// Has the same shape as `Initial`. Because `equals` compares only ids and ignores class, a
		// `Rewarded` and any other report with the same id compare equal.
		@JsonClass(generateAdapter = true)
		class Rewarded(
			requestId: String,
			waterfallId: String,
			zoneId: String,
			configId: String,
			connectionType: NetworkType,
			adapter: AdNetwork?,
			adapterName: String?,
			requestResponseLatency: Time,
			deviceTimeInfo: DeviceTimeInfo,
			privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
			time: Time = Clock.now(),
			id: String = IdGenerator.next()
		) : Impression(
			requestId,
			zoneId,
			configId,
			connectionType,
			privacySettings,
			adapter,
			adapterName,
			requestResponseLatency,
			waterfallId,
			deviceTimeInfo,
			time,
			id
		)

		// Has the same shape as `Rewarded`, with no payload beyond the shared `Impression` fields.
		@JsonClass(generateAdapter = true)
		class Verified(
			requestId: String,
			waterfallId: String,
			zoneId: String,
			configId: String,
			connectionType: NetworkType,
			adapter: AdNetwork?,
			adapterName: String?,
			requestResponseLatency: Time,
			deviceTimeInfo: DeviceTimeInfo,
			privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
			time: Time = Clock.now(),
			id: String = IdGenerator.next()
		) : Impression(
			requestId,
			zoneId,
			configId,
			connectionType,
			privacySettings,
			adapter,
			adapterName,
			requestResponseLatency,
			waterfallId,
			deviceTimeInfo,
			time,
			id
		)
	}

	/**
	 * Mirrors `Fill` with the same "response" list and `result`, but it has no `waterfallId`.
	 */
	@JsonClass(generateAdapter = true)
	class Refill(
		requestId: String,
		zoneId: String,
		configId: String,
		connectionType: NetworkType,
		adapter: AdNetwork?,
		adapterName: String?,
		requestResponseLatency: Time,
		@Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
		val result: ReportResult,
		deviceTimeInfo: DeviceTimeInfo,
		privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
		time: Time = Clock.now(),
		id: String = IdGenerator.next()
	) : Report(
		requestId,
		zoneId,
		configId,
		connectionType,
		privacySettings,
		adapter,
		adapterName,
		requestResponseLatency,
		time,
		id,
		deviceTimeInfo
	)

	/**
	 * Carries an `AdRevenue` payload. Here `waterfallId` comes after `deviceTimeInfo`, unlike its
	 * position in `Fill`, so positional calls must follow this order.
	 */
	@JsonClass(generateAdapter = true)
	class Revenue(
		requestId: String,
		zoneId: String,
		configId: String,
		connectionType: NetworkType,
		adapter: AdNetwork?,
		adapterName: String?,
		requestResponseLatency: Time,
		deviceTimeInfo: DeviceTimeInfo,
		val waterfallId: String,
		val revenue: AdRevenue,
		privacySettings: PrivacySettings = PrivacySettings(ConsentInfo.status, ConsentInfo.isEnabled, ConsentInfo.source),
		time: Time = Clock.now(),
		id: String = IdGenerator.next()
	) : Report(
		requestId,
		zoneId,
		configId,
		connectionType,
		privacySettings,
		adapter,
		adapterName,
		requestResponseLatency,
		time,
		id,
		deviceTimeInfo
	)
}
