/*
 * Background task that fetches the billboard config by calling the provider's fetch and returns
 * that result unchanged, but only after confirming the billboard component is registered.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import billboard.BillboardComponent
import app.billboard.BillboardConfigFetchTaskProvider
import config.ComponentRegistry
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

class BillboardConfigFetchTask(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineTapsellTask("BillboardConfigFetch", context, workerParameters) {

    override suspend fun execute(): TaskResult {
        // A missing component throws instead of returning a failed TaskResult, so no fetch is
        // attempted.
        ComponentRegistry.getComponent(BillboardComponent::class.java) ?: throw TapsellException("Error trying to retrieve billboard instance in config fetch task")
        return BillboardConfigFetchTaskProvider.get().fetch()
    }
}
