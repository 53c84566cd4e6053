// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

/**
 * How the delay before a retry grows. With base delay d and n = runAttemptCount of the coming
 * attempt (1 for the first retry): LINEAR waits d * n, EXPONENTIAL waits d * 2^(n - 1). Either is
 * capped at 5 hours.
 */
enum class BackoffPolicy { EXPONENTIAL, LINEAR }

/** What enqueueing one-time work does when unfinished work already has the same unique name. */
enum class ExistingWorkPolicy {
    /** Cancel the unfinished work and enqueue the new one. */
    REPLACE,

    /** Keep the unfinished work and drop the new one. */
    KEEP,

    /**
     * Run the new work after the last work of that name. If that work failed or was cancelled,
     * now or later, the new work ends the same way.
     */
    APPEND,

    /**
     * Run the new work after the last unfinished work of that name, or start it at once when
     * none is unfinished.
     */
    APPEND_OR_REPLACE,
}

/** What enqueueing periodic work does when unfinished work already has the same unique name. */
enum class ExistingPeriodicWorkPolicy {
    /** Cancel the unfinished work (stopping a running worker) and enqueue the new one. */
    REPLACE,

    /** Keep the unfinished work and drop the new one. */
    KEEP,
}
