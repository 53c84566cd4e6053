/*
 * Builds one callback report queue on first request from the core component's scheduler, storage
 * and moshi, then returns that same queue on later calls.
 */
package app.billboard

object BillboardSingleton {
	private var queue: CallbackReportQueue? = null

	fun getInstance() :	CallbackReportQueue {
		if (queue == null)
			queue = CallbackReportQueue(
				CoreComponentHolder.coreComponent.taskScheduler,
				NetworkCourierProvider.provide(),
				BillboardConfigHolder.instance ?: BillboardConfig(
					CoreComponentHolder.coreComponent.storage,
					CoreComponentHolder.coreComponent.moshi
				).also { BillboardConfigHolder.instance = it },
				CoreComponentHolder.coreComponent.moshi,
				CoreComponentHolder.coreComponent.storage
			)
		return queue!!
	}

	/** The queue under the name the callback tasks read it by. */
	@get:JvmName("queue")
	val instance: CallbackReportQueue get() = getInstance()
}
