// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

/** Work prepared by [WorkManager.beginUniqueWork]; nothing happens until [enqueue]. */
class WorkContinuation internal constructor(private val enqueueAction: () -> Unit) {
    fun enqueue(): Operation {
        enqueueAction()
        return DoneOperation
    }
}
