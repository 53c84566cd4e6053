/*
 * Bundles the context, state notifier, click handler and presenter registry that ad code shares,
 * fixing each one at construction as a read-only property.
 */
package app.billboard

import android.content.Context
import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler

class AdComponents(
	context: Context,
	stateNotifier: AdStateNotifier,
	onClickNotifier: ElementClickHandler,
	onboardAdsHolder: AdPresenterRegistry
) {

	val context: Context = context

	val stateNotifier: AdStateNotifier = stateNotifier

	val onClickNotifier: ElementClickHandler = onClickNotifier

	val onboardAdsHolder: AdPresenterRegistry = onboardAdsHolder

}
