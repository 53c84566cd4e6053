package app.billboard

/**
 * The billboard's component: its shared services, each built once and kept in its holder.
 */
class BillboardComponentImpl : BillboardComponentType {
    override fun adStateNotifier(): AdStateNotifier = AdStateNotifierHolder.create()

    override fun billboardStateRegistry(): AdStateRegistry = BannerDestroyTask.create()

    override fun deviceBackButtonService(): AdStateRegistryCopy =
        NoOpUpdatable.instance ?: AdStateRegistryCopy(adStateNotifier()).also { NoOpUpdatable.instance = it }

    override fun adStateObserver(): AdStateRegistryCopy = deviceBackButtonService()

    override fun adViewObserver(): AdStateRegistry2 =
        BinderHolder.instance ?: AdStateRegistry2(adStateNotifier()).also { BinderHolder.instance = it }
}

/** The component under the names its readers look it up by. */
typealias BillboardComponentProvider = BillboardComponentType
typealias BillboardComponent = BillboardComponentType

/** The image loaders' module: the loader that the first image element chose. */
class ImageLoaderModule {
    val imageLoader: ImageLoader? get() = ImageLoaderHolder.instance
}

object ImageLoaderModuleHolder {
    var component: ImageLoaderModule? = null
}
