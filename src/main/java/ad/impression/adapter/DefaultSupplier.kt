/*
 * Function object that returns AdNetworkRegistry.DEFAULT on every call, typed as Any.
 */
package ad.impression.adapter

import registry.AdNetworkRegistry

object DefaultSupplier : () -> Any {
    override fun invoke(): Any {
        return AdNetworkRegistry.DEFAULT
    }
}
