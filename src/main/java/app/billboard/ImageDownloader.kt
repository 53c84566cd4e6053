package app.billboard

import android.widget.ImageView
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * [ImageLoader] implementation backed by OkHttp.
 *
 * ## Cancellation
 *   - host calls [cancelDownload] on cancel -> [Call.cancel] is invoked.
 *
 * ## Threading
 *   - Downloads run in the downloader's own coroutine scope.
 *   - The decoded image is handed back on the main thread.
 *
 * @property okHttpClient The OkHttp client used for downloads.
 */
class ImageDownloader(val okHttpClient: OkHttpClient) : ImageLoader {

    /** CoroutineScope for network I/O, bound to the downloader's lifetime. */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Registry of in-flight network calls for cancellation support.
     */
    val activeCalls = linkedMapOf<String, Call>()

    /**
     * Cancel an in-flight download for the given url.
     *
     * If the download has already completed or does not exist,
     * this is a no-op.
     * @param url      Full image URL, used to scope cancellation.
     */
    override fun cancelDownload(url: String) {
        // The call is cancelled before its entry is dropped; ?. handles an unknown url.
        activeCalls[url]?.cancel()
        activeCalls.remove(url)
    }

    /**
     * Load an image into [imageView].
     *
     * @param url             Full image URL to download; blank URLs are ignored.
     * @param callback        Optional callback handed to the image-setting
     *   step on success. May be `null`.
     * @param errorCallback   Optional callback handed to the error step on
     *   failure. May be `null`.
     */
    override fun loadImage(
        imageView: ImageView,
        url: String,
        callback: ClearImageAction?,
        errorCallback: ImageLoadFailureAction?,
    ) {

        // A blank url returns before any log, and neither callback is ever invoked.
        if (url.isBlank()) return

        // Prevent duplicate downloads for the same image url.
        if (activeCalls.containsKey(url)) {
            Logger2.instance.warn(
                LogTags.instance.utilsTag,
                "A download for the provided image url was already running."
            )
            // Callbacks of the second request are dropped, not queued behind the running download.
            return
        }

        Logger2.instance.debug(LogTags.instance.utilsTag, "Starting to download an image.")

        // The call is registered inside fetchImage, not before launch. The SupervisorJob keeps one
        // failed download from cancelling others in the scope.
        scope.launch {
            fetchImage(
                imageLoader = this@ImageDownloader,
                url = url,
                imageView = imageView,
                failureCallback = callback,
                errorCallback = errorCallback,
            )
        }
    }

}
