/*
 * Supplies the Moshi adapter for OnClick and throws TapsellException when it cannot get one.
 */
package app.billboard

import com.squareup.moshi.JsonAdapter
import config.ComponentRegistry
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.core.internal.TapsellException

internal object BillboardOnClickAdapterProvider : () -> JsonAdapter<OnClick> {
    override fun invoke(): JsonAdapter<OnClick> {
        val component =
            ComponentRegistry.getComponent(BillboardComponent::class.java)
        // The billboard component only gates the lookup. The adapter itself comes from the core
        // component's moshiHolder, and any null along the way leads to the throw.
        val onClickAdapter = component?.let {
            CoreComponentHolder.coreComponent.moshiHolder?.adapterFor(OnClick::class.java)
        }
        onClickAdapter ?: throw TapsellException("Unable to get billboard component in webview interface.")
        return onClickAdapter
    }
}
