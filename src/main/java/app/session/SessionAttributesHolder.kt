/*
 * Lazily builds one shared SessionAttributesProvider. Before doing so it makes sure
 * AdController.instance holds a SessionIdProvider backed by the core preference store.
 */
package app.session

import components.CoreComponentHolder as ComponentHolder

abstract class SessionAttributesHolder {

    companion object {
        private var instance: SessionAttributesProvider? = null

        fun getInstance(): SessionAttributesProvider {
            if (instance == null) {
                // SessionFlowHolder checks and fills the same field, so both holders share one
                // SessionIdProvider.
                if (AdController.instance == null) {
                    AdController.instance = SessionIdProvider(ComponentHolder.coreComponent.getPreferenceStore())
                }
                instance = SessionAttributesProvider(
                    AdController.instance!!,
                    ComponentHolder.sentryComponent.sentryComponent
                )
            }
            return instance!!
        }

    }

}
