package messaging.postoffice

import app.util.seconds
import com.squareup.moshi.JsonWriter
import ir.dorravo.internal.AsyncRunner
import ir.dorravo.internal.JsonBuilder
import ir.dorravo.internal.messaging.message.MessageStore
import logging2.AppLogger
import messaging.Parcel
import messaging.stamps.StampRegistry
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import reactive.Relay
import reactive.subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.IdGenerator

/**
 * Sends the stored messages to the server in stamped parcels: a message of priority IMMEDIATE at
 * once, the others in batches, once [SEND_INTERVAL_KEY] passed after the first of a batch or
 * [BATCH_COUNT_KEY] of them came. Runs on the analytics thread, where Retrofit's callbacks come too.
 */
internal class PostOffice(
    val messageStore: MessageStore,
    private val stampRegistry: StampRegistry,
    private val moshi: JsonBuilder,
    api: () -> AnalyticsApi,
) {
    val events = Relay<SendPriorityEvent>()

    private val api by lazy(api)
    private var sending = false

    fun start() {
        val config = messageStore.remoteConfig
        events.filter { it.sendPriority == SendPriority.IMMEDIATE }.subscribe { AsyncRunner.execute(::send) }
        val batched = events.filter { it.sendPriority == SendPriority.WHEN_POSSIBLE }
        batched.batchByTime(config.getDuration(SEND_INTERVAL_KEY, seconds(5))).subscribe { AsyncRunner.execute(::send) }
        batched.batchByCount(config.getInt(BATCH_COUNT_KEY, 20)).subscribe { AsyncRunner.execute(::send) }
        // Messages left from an earlier run go with the first batch.
        if (messageStore.pendingMessages.isNotEmpty()) events.record(SendPriorityEvent(SendPriority.WHEN_POSSIBLE))
    }

    /**
     * Sends the oldest pending messages, one parcel at a time. Those the server took leave the
     * store and the rest follow at once; after a failure they wait for the next send.
     */
    private fun send() {
        if (sending) return
        val batch = messageStore.pendingMessages.take(messageStore.remoteConfig.getInt("maxParcelSize", 100))
        if (batch.isEmpty()) return
        val parcel = stampRegistry.createParcel(Parcel(IdGenerator.next(), batch.map { it.message }))
        val body = Buffer().also { buffer -> JsonWriter.of(buffer).use { parcel.write(moshi.moshi, it) } }.readUtf8()
        sending = true
        api.sendParcel(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    sending = false
                    response.body()?.close()
                    if (!response.isSuccessful) {
                        AppLogger.warn("Messaging", "The server refused a parcel", "Code" to response.code())
                        return
                    }
                    AppLogger.debug("Messaging", "Parcel sent", "Messages" to batch.size)
                    batch.forEach(messageStore::remove)
                    send()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    sending = false
                    AppLogger.warnWithThrowable("Messaging", "Sending a parcel failed", t)
                }
            })
    }

    companion object {
        const val SEND_INTERVAL_KEY = "analyticsSendInterval"
        const val BATCH_COUNT_KEY = "analyticsBatchCount"
    }
}
