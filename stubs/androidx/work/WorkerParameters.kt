// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

import java.util.UUID

/**
 * What a worker is told about its run. [runAttemptCount] is 0 on the first attempt and grows by
 * one on each retry (and goes back to 0 at each new period of periodic work). The constructor is
 * public so tests can build a worker directly.
 */
class WorkerParameters(
    val id: UUID,
    val inputData: Data,
    val tags: Set<String>,
    val runAttemptCount: Int,
)
