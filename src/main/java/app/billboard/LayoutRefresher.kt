package app.billboard

internal class LayoutRefresher(private val ad: OnboardAdView) : () -> Unit {
    override fun invoke() {
        // Returns silently until the ad has a layout and a current page.
        val layout = ad.layout ?: return
        val page = ad.currentPage() ?: return
        page.renderer.drawLayout(layout, page.elements)

        // Redraw the dim layer only when both its layout and the page layout exist
        val pageView = page.pageView
        val pageLayout = page.layout
        val dimLayout = pageView.dimLayout
        if (dimLayout != null && pageLayout != null) {
            // The dim layer is drawn after the page elements.
            pageView.layoutDrawHelper.drawElements(dimLayout, pageLayout.elements)
        }
    }
}
