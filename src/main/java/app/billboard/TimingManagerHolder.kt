package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.TimingManager

/**
 * Lazy holder providing a single timing configuration instance.
 *
 * The services it is built from are taken from their holders, each of which
 * is filled first if it is still empty.
 */
object TimingManagerHolder {

    /** Backing field for the lazily-created instance. */
    private var instance: TimingManager? = null

    /**
     * Returns the singleton timing configuration instance.
     *
     * @return The shared timing configuration instance.
     */
    fun getTimingManager(): TimingManager {
        if (instance == null) {
            // The notifier is filled first because the store and the tracker are both built from
            // it.
            if (ComponentHolder.instance == null) {
                ComponentHolder.instance = AdStateNotifier()
            }
            val notifier = ComponentHolder.instance!!
            if (CallbackStateHolderHolder.instance == null) {
                // The store and the tracker take the notifier from ComponentHolder, so all three
                // share one instance.
                if (ComponentHolder.instance == null) {
                    ComponentHolder.instance = AdStateNotifier()
                }
                CallbackStateHolderHolder.instance = AdStateStore(ComponentHolder.instance!!)
            }
            val store = CallbackStateHolderHolder.instance!!
            if (AdStateTrackerHolder.instance == null) {
                if (ComponentHolder.instance == null) {
                    ComponentHolder.instance = AdStateNotifier()
                }
                AdStateTrackerHolder.instance = AdStateTracker(ComponentHolder.instance!!)
            }
            val tracker = AdStateTrackerHolder.instance!!
            // The registry has no dependencies and is created on its own.
            if (PendingRegistryHolder.instance == null) {
                PendingRegistryHolder.instance = PendingRegistry()
            }
            val registry = PendingRegistryHolder.instance!!
            // Later calls skip all of this and return the same instance, even if a holder is
            // replaced afterwards.
            instance = TimingManager(notifier, store, tracker, registry)
        }
        return instance!!
    }
}
