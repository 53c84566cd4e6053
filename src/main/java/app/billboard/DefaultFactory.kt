/*
 * Supplies a new DefaultImageLoader on each call.
 */
package app.billboard

internal object DefaultFactory : () -> ImageLoader {
    override fun invoke(): ImageLoader = DefaultImageLoader()
}
