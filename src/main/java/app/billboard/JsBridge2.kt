/*
 * Exposes startIntent, isReady and close to page JavaScript under the name JSInterface. Each call
 * returns after queuing a callback that holds this bridge and its arguments: click and close go to
 * the tertiary pool, ready to the primary pool.
 */
package app.billboard

import android.webkit.JavascriptInterface
import config.ThreadPools

class JsBridge2(
	val onStartIntent: LoadAdAction,
	val onClose: ReportAdAction,
	val onPlayableReady: PlayableReadyReference
) : Named {
	override val name: String = "JSInterface"

	/**
	 * Every argument arrives as a string from JavaScript; only extras may be null.
	 */
	@JavascriptInterface
	fun startIntent(actionType: String, uri: String, isService: String, requestCode: String, extras: String?) {
		ThreadPools.executeTertiary(
			WebviewClickCallback(
				actionType,
				uri,
				this,
				isService,
				requestCode,
				extras
			)
		)
	}

	@JavascriptInterface
	fun isReady() {
		ThreadPools.executePrimary(
			WebviewReadyCallback(
				this
			)
		)
	}

	@JavascriptInterface
	fun close() {
		ThreadPools.executeTertiary(
			WebviewCloseCallback(
				this
			)
		)
	}
}
