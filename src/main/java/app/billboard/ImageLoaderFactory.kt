/*
 * Each call creates a new Coil-backed loader from the factory's context.
 */
package app.billboard

internal class ImageLoaderFactory(private val loader: ImageLoaderFactory2) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        return CoilImageLoader(loader.context)
    }
}
