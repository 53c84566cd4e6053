/*
 * Binds the loader's context to the registered presenter for an ad id, then prepares it; unknown
 * ids throw the loader's missing-ad error.
 */
package app.billboard

class InitAdAction(private val loader: AdLoader2) : Function1<String, Unit> {
	override fun invoke(adId: String) {
		val adMeta = loader.registry.getPresenter(adId)
		if (adMeta != null) {
			adMeta.bindContext(loader.context)
			adMeta.prepare(loader.context)
		} else {
			throw AdLoader2.missingAdError(loader, "Init")
		}
	}
}
