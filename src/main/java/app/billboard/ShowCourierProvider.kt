/*
 * Creates one shared ShowCourier on the first get call. It is built from the core component's
 * context and freshly created cache, activity-state and component holders. Later calls return that
 * same instance.
 */
package app.billboard

class ShowCourierProvider {

    companion object {

        lateinit var instance: ShowCourier

        @JvmStatic
        fun get(): ShowCourier {
            if (!::instance.isInitialized) {
                val context = CoreComponentHolder.coreComponent.context()

                instance = ShowCourier(
                        context,
                        BannerSizeCacheHolder.create(),
                        ActivityStateHolder.create(),
                        ComponentHolder.create()
                )
            }
            return instance
        }
    }
}
