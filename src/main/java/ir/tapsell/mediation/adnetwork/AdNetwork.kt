package ir.tapsell.mediation.adnetwork

/**
 * The ad networks that the mediation knows.
 */
object AdNetwork {
    enum class Name {
        Applovin,
        Fyber,
        Legacy,
        Liftoff,
        Mintegral,
        Tapsell,
        Unknown,
    }
}
