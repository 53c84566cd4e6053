package app.billboard

import android.graphics.BitmapFactory
import android.widget.ImageView
import logging.Logger2
import ir.tapsell.mediation.core.network.NoStandardHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import pl.droidsonroids.gif.GifDrawable

/**
 * Coroutine body that performs the network fetch of an image and routes the
 * result back to the main thread.
 *
 * The request is built with [Request.Builder] and tagged with
 * [NoStandardHeaders].
 *
 * @param imageLoader       The downloader whose client and call registry are used.
 * @param url               The full image URL.
 * @param imageView         The target [ImageView] to paint into on success.
 * @param failureCallback   Callback handed to the image-setting step on success.
 * @param errorCallback     Callback handed to the error step on failure.
 */
suspend fun fetchImage(
    imageLoader: ImageDownloader,
    url: String,
    imageView: ImageView,
    failureCallback: ClearImageAction?,
    errorCallback: ImageLoadFailureAction?
) {


        val request = Request.Builder()
            .url(url)
            .tag(NoStandardHeaders::class.java, NoStandardHeaders())
            .build()

        val call = imageLoader.okHttpClient.newCall(request)
        // Register the call so that cancelDownload can cancel it while it
        // is in flight.
        imageLoader.activeCalls[url] = call

        val result = call.awaitResponse()
            .onFailure { throwable ->
                Logger2.instance.error(
                    LogTags.instance.utilsTag,
                    "Unable to fetch image from network.",
                    throwable,
                    "Url" to url,
                )
                // Callbacks touch views, so failure delivery switches to the main thread.
                withContext(Dispatchers.Main) { ThrowableNotifyCoroutine(errorCallback, throwable).invoke() }
            }

        result.onSuccess { response ->
            Logger2.instance.debug(
                LogTags.instance.utilsTag,
                "Image loaded from network successfully.",
                "Url" to url,
            )

            // First try the GIF decoder, then fall back to the regular
            // bitmap decoder.
            val responseBytes = runCatching { response.bytes() }.getOrElse { throwable ->
                imageLoader.activeCalls.remove(url)
                withContext(Dispatchers.Main) { ThrowableNotifyCoroutine(errorCallback, throwable).invoke() }
                return
            }
            // The bytes are read fully once so the bitmap decoder can reuse them. Any exception
            // from the GIF decoder becomes null.
            val gifDrawable = runCatching { GifDrawable(responseBytes) }.getOrNull()

            if (gifDrawable == null) {
                // decodeStream returns null for undecodable data, and that null is still handed to
                // the main-thread step.
                val bitmap = BitmapFactory.decodeStream(responseBytes.inputStream())
                withContext(Dispatchers.Main) { SetImageBitmapCoroutine(imageView, bitmap, failureCallback).invoke() }
            } else {
                // Both branches hand failureCallback to the image-setting step; it is not called
                // here.
                withContext(Dispatchers.Main) { SetImageDrawableCoroutine(imageView, gifDrawable, failureCallback).invoke() }
            }

        }

        // Reached after a success or a failed response, which frees the url for a later loadImage
        // call.
        imageLoader.activeCalls.remove(url)
    }
