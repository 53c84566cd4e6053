package mediation.inneractive

import ad.request.trigger.AdLoadListener

/**
 * Despite its name, it loads: it has [loader] request a full-screen ad on spot [zoneId] for the
 * mediation request [id].
 */
class ContainerDestroyTask(
    private val zoneId: String,
    private val loader: InneractiveLoader,
    private val id: String,
    private val listener: AdLoadListener
) : () -> Unit {
    override fun invoke() {
        loader.request(zoneId, id, listener)
    }
}
