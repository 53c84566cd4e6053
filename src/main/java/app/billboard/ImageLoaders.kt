package app.billboard

import android.content.Context
import android.widget.ImageView
import coil.request.Disposable
import coil.request.ImageRequest

/**
 * The image loaders an image element can use: Coil when it can be built, else Glide, else the
 * SDK's own OkHttp downloader ([BasicImageLoader]).
 */
class CoilImageLoader(private val context: Context) : ImageLoader {
    private val loader = coil.ImageLoader.Builder(context).build()

    /** The running requests by image url, so that a released element can cancel its own. */
    private val requests = mutableMapOf<String, Disposable>()

    override fun loadImage(
        imageView: ImageView,
        url: String,
        clearAction: ClearImageAction,
        failureAction: ImageLoadFailureAction,
    ) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(imageView)
            .listener(
                onSuccess = { _, _ -> requests.remove(url); clearAction() },
                onError = { _, result -> requests.remove(url); failureAction(result.throwable) },
            )
            .build()
        requests[url] = loader.enqueue(request)
    }

    override fun cancelDownload(url: String) {
        requests.remove(url)?.dispose()
    }
}

/** Builds the Glide-backed loader; ImageElement offers it to createIfAvailable under "Glide". */
object GlideImageLoaderProvider : () -> ImageLoader {
    override fun invoke(): ImageLoader = GlideImageLoader()
}

typealias BasicImageLoader = ImageDownloader

typealias DefaultImageLoader = GlideImageLoader
