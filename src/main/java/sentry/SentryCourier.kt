/*
 * Bundles the JSON adapters for the two envelope headers and the event with the network client
 * that SentryReporter sends through. The adapters are built once, when the courier is created.
 */
package sentry

import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import network.sdk.RetrofitServiceGenerator

class SentryCourier(
    private val moshi: MoshiHolder,
    private val serviceGenerator: RetrofitServiceGenerator,
) {

    val header1Adapter = moshi.adapterFor(Header1Model::class.java)
    val header2Adapter = moshi.adapterFor(Header2Model::class.java)
    val eventAdapter = moshi.adapterFor(SentryEventModel::class.java)
    /**
     * Must be assigned before sendEvent runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: SentryEnvelopeApi
}
