/*
 * Stores the container under the id in the adapter's containers map when invoked.
 */
package app.billboard

import ad.container.AdContainer

internal class RegisterViewAction(
    private val owner: BillboardAdapter,
    private val id: String,
    private val container: AdContainer,
) : () -> Unit {
    override fun invoke() {
        owner.containers[id] = container
    }
}
