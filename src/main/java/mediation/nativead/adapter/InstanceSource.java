package mediation.nativead.adapter;

/**
 * The legacy component as the native callbacks find it (InstanceLocator): it gives the listener
 * notifier that the native adapter shares with them.
 */
public interface InstanceSource extends LegacyGdprConfig {
    ListenerNotifier getInstance();
}
