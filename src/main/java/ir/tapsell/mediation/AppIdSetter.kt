/*
 * A function object that stores the given id in ComponentRegistry.mediationApplicationId.
 */
package ir.tapsell.mediation

import config.ComponentRegistry

internal object AppIdSetter : (String) -> Unit {

    override fun invoke(appId: String) {
        ComponentRegistry.mediationApplicationId = appId
    }

}
