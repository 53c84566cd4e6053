/*
 * Nullable device memory snapshot: total amount, free amount and a low-memory flag.
 */
package sentry

data class MemoryInfo(
    val total: Long?,
    val free: Long?,
    val lowMemory: Boolean?,
)
