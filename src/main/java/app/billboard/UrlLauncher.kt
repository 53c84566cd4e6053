/*
 * Opens a URL with a view intent and tries up to three targets in order, stopping at the first
 * that starts. For the bazaar scheme it first tries an intent limited to the store app's package,
 * then a web page built from the link's id parameter. The last try is a plain view intent for the
 * original URI. Each attempt catches and logs its own failure, and a warning is logged when none
 * starts.
 */
package app.billboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import logging.Logger2

object UrlLauncher {

    fun openUrl(
        context: Context,
        url: String,
    ) {
        val uri = Uri.parse(url)

        if (uri.scheme == "bazaar") {
            val bazaarIntent = createViewIntent(uri).apply {
                setPackage("com.farsitel.bazaar")
            }
            if (tryStartActivity(context, bazaarIntent)) {
                return
            }

            // Bazaar app unavailable: fall back to the web page of the same app
            val bazaarUrl = uri.toBazaarUrl()
            if (bazaarUrl != null) {
                if (tryStartActivity(context, createViewIntent(bazaarUrl))) {
                    return
                }
            }
        }

        val urlIntent = createViewIntent(uri)
        if (tryStartActivity(context, urlIntent)) {
            return
        }

        Logger2.instance.warn(
            LogCategory.Billboard,
            "Unable to launch intent for url: $url",
        )
    }

    /**
     * Returns false instead of throwing: any exception from startActivity, such as a missing
     * handler, is caught and logged as a warning.
     */
    fun tryStartActivity(
        context: Context,
        intent: Intent,
    ): Boolean {
        return runCatching {
            context.startActivity(intent)
        }.onFailure {
            Logger2.instance.warn(
                LogCategory.Billboard,
                "Unable to launch intent for url ${intent.data}: $it",
            )
        }.isSuccess
    }

    /**
     * The id value becomes a path segment after app on an https address, and the other query
     * parameters are copied over. Repeated parameter names keep only their first value, and a
     * missing or blank id yields null.
     */
    private fun Uri.toBazaarUrl(): Uri? {
        val other = queryParameterNames
            .associateWith(this::getQueryParameter)
            .toMutableMap()
        return other["id"]
            ?.takeIf { it.isNotBlank() }
            ?.let {
                Uri.Builder()
                    .scheme("https")
                    .authority("cafebazaar.ir")
                    .appendPath("app")
                    .appendPath(it)
                    .apply {
                        other
                            .minus("id")
                            .forEach { entry ->
                                appendQueryParameter(entry.key, entry.value)
                            }
                    }
                    .build()
            }
    }

    fun createViewIntent(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW, uri).apply {
            // Assigning flags replaces any others. NEW_TASK lets startActivity work from a context
            // that is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val bundle = Bundle()
            bundle.putString("Referer", "tapsell")
            bundle.putString("Referrer", "tapsell")
            // Some browsers read the bundle under this extra as extra request headers, here
            // referer headers.
            putExtra("com.android.browser.headers", bundle)
        }
    }
}
