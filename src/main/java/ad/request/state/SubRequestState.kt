/*
 * Pairs a sub-request id with its own waterfall.
 */
package ad.request.state

internal data class SubRequestState(
    val id: String,
    val state: Waterfall2,
)
