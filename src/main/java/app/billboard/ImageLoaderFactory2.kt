/*
 * Builds image loaders from supplier functions, logs under the utils tag whether each attempt
 * worked, and turns any thrown error into null.
 */
package app.billboard

import android.content.Context
import ir.tapsell.mediation.core.LogTags
import logging.Logger2
import okhttp3.OkHttpClient

internal class ImageLoaderFactory2(
    val context: Context,
    okHttpClient: OkHttpClient,
) {
    companion object {
        /**
         * runCatching catches every Throwable from the supplier, so callers get null rather than
         * an exception.
         */
        fun createLoader(name: String, loader: () -> ImageLoader): ImageLoader? {
            return runCatching {
                loader()
            }.onSuccess {
                Logger2.log.d(LogTags.instance.utilsTag, "Start using $name for image loader")
            }.onFailure {
                Logger2.log.d(LogTags.instance.utilsTag, "Failed to initialize $name image loader")
            }.getOrNull()
        }

        /**
         * Behaves exactly like createLoader.
         */
        fun createIfAvailable(name: String, loader: () -> ImageLoader): ImageLoader? = createLoader(name, loader)
    }
}
