package ad.events

/**
 * Holds the shared UnityGateway.
 */
object UnityGatewayHolder {
    var instance: ir.tapsell.mediation.unity.UnityGateway? = null
}
