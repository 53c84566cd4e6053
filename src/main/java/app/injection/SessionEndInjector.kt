package app.injection

import component.Component
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

/**
 * The Session component: it gives the session-end task what it needs.
 */
interface SessionEndInjector : Component {
    fun inject(task: SessionEndDetectorTask)
}
