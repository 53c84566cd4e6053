/*
 * Reports the presenter's current ad id through its ad manager.
 */
package app.billboard

class ReportAdAction(private val presenter: AdController) : Function0<Unit> {
	override fun invoke() {
		val adId = presenter.adId
		presenter.adManager.report(adId)
	}
}
