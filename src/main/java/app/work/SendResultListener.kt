package app.work

/**
 * Given to a task's execute: the task reports through it that it succeeded, needs a retry, or
 * failed.
 */
class SendResultListener(
    private val successHandler: SuccessHandler,
    private val retryHandler: RetryHandler,
    private val errorMapper: ErrorMapper,
) {
    fun success() = successHandler()

    fun scheduleRetry() = retryHandler()

    fun failure(error: Throwable?) = errorMapper(error)
}
