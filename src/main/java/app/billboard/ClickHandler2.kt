/*
 * Forwards each element click to the owning web view element's click handling, passing the stored
 * context.
 */
package app.billboard

import android.content.Context
import ir.tapsell.mediation.billboard.ad.element.OnClick

class ClickHandler2(
    private val owner: WebViewElement,
    val context: Context,
) : (OnClick) -> Unit {
    override fun invoke(p1: OnClick) {
        owner.handleClick(context)
    }


}
