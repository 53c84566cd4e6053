package ir.tapsell.mediation.unity

import ad.events.UnityGatewayHolder

/** The shared Unity gateway, built on first use. */
object UnityGateway_Provider {
    fun get(): UnityGateway = UnityGatewayHolder.instance ?: UnityGateway().also { UnityGatewayHolder.instance = it }
}
