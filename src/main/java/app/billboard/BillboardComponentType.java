package app.billboard;

import mediation.initialization.ComponentBase;

/**
 * The billboard's component, registered under the network's name.
 */
public interface BillboardComponentType extends ComponentBase {
    /** The billboard's shared services, as its elements, presenters and initializer reach them. */
    AdStateNotifier adStateNotifier();

    default AdStateNotifier adManager() {
        return adStateNotifier();
    }

    AdStateRegistry billboardStateRegistry();

    AdStateRegistryCopy deviceBackButtonService();

    AdStateRegistryCopy adStateObserver();

    AdStateRegistry2 adViewObserver();
}
