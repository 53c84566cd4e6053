package app.billboard

import kotlin.jvm.functions.Function0

class ConfigCaptureScheduleReference(
    private val receiver: BillboardConfigFetchTask2
) : Function0<Unit> {
    override fun invoke() {
        // Whether anything gets scheduled is decided inside this method's enabled check.
        receiver.scheduleConfigCaptureTaskIfEnabled()
    }
}
