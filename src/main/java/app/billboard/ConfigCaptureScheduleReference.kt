/*
 * Invokes scheduleConfigCaptureTaskIfEnabled on the held receiver each time it is called.
 */
package app.billboard


class ConfigCaptureScheduleReference(
    private val receiver: BillboardConfigFetchTask2
) : Function0<Unit> {
    override fun invoke() {
        receiver.scheduleConfigCaptureTaskIfEnabled()
    }
}
