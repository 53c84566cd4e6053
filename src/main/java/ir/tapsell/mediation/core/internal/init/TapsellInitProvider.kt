package ir.tapsell.mediation.core.internal.init

import android.content.Context
import init.BaseInitProvider

/**
 * Declared in the SDK's manifest, so Android creates it when the host application starts; it
 * starts the SDK's components.
 */
class TapsellInitProvider : BaseInitProvider() {
    override fun initialize(context: Context) {
        Initializer(context.applicationContext ?: context).initialize()
    }
}
