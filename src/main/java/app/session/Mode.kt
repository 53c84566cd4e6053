package app.session

import androidx.work.ExistingWorkPolicy
import app.work.TaskOptions
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

/**
 * The session's scheduled tasks.
 */
object Mode {
    /** Ends the session if no activity is resumed when it runs. */
    object SESSION_END : TaskOptions() {
        override fun taskName() = "tapsell_session_end_detector_task"
        override fun workerClass() = SessionEndDetectorTask::class
        override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE
    }
}
