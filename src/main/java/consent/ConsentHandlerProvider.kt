/*
 * Builds one ConsentHandler on the first call from core components and returns the same instance
 * on every later call.
 */
package consent

import components.CoreComponentHolder

internal abstract class ConsentHandlerProvider {

    companion object {
        private var instance: ConsentHandler? = null

        fun getInstance(): ConsentHandler {
            if (instance == null) {
                val context = CoreComponentHolder.coreComponent.getContext()
                // An existing ConsentStorage is reused. Otherwise a new one is created and
                // registered in the holder, so other callers share it.
                val storage = ConsentStorageHolder.instance ?: ConsentStorage(CoreComponentHolder.coreComponent.getPreferenceStore()).apply {
                    ConsentStorageHolder.instance = this
                }
                val infoHelper = CoreComponentHolder.coreComponent.getPackageInfoHelper()
                instance = ConsentHandler(context, storage, infoHelper)
            }
            return instance!!
        }

    }
}
