/*
 * Wraps a list of sub-request states so it can be stored as one value.
 */
package ad.request.state

internal class SubRequestList(
    val subs: List<SubRequestState>,
)
