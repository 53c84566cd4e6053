/*
 * Lazily builds one shared BillboardConfigFetchTask2 from the core component's scheduler,
 * lifecycle and user provider and the courier provider's courier, with later calls returning that
 * same object.
 */
package app.billboard

object BillboardConfigFetchTaskProvider {
    var instance: BillboardConfigFetchTask2? = null

    fun get(): BillboardConfigFetchTask2 {
        if (instance == null) {
            val coreComponent = CoreComponentProvider.coreComponent
            val taskScheduler = coreComponent.taskScheduler
            val networkCourier = NetworkCourierProvider.get()
            // The config is kept in its own shared holder, so it is built from core storage and
            // Moshi only when nothing has filled the holder yet, and otherwise reused.
            if (BillboardConfigProvider.instance == null) {
                BillboardConfigProvider.instance = BillboardConfig(
                    CoreComponentProvider.coreComponent.storage,
                    CoreComponentProvider.coreComponent.moshi,
                )
            }
            val billboardConfig = BillboardConfigProvider.instance!!
            val coreLifecycle = CoreComponentProvider.coreComponent.coreLifecycle
            val userProvider = CoreComponentProvider.coreComponent.userProvider

            instance = BillboardConfigFetchTask2(
                taskScheduler,
                networkCourier,
                billboardConfig,
                coreLifecycle,
                userProvider,
            )
        }
        // instance is a public var, so a value assigned from outside is returned as is, without
        // building one.
        return instance!!
    }
}
