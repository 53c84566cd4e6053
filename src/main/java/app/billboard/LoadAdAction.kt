/*
 * Ignores the event's content and loads the presenter with the stored context.
 */
package app.billboard

import android.content.Context

class LoadAdAction(
	private val presenter: AdController,
	private val context: Context
) : Function1<AdEvent, Unit> {
	override fun invoke(e: AdEvent) {
		presenter.load(context)
	}
}
