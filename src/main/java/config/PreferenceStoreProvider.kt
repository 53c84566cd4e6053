/*
 * Builds one PreferenceStore for the process on first use, from ContextHolder's context and the
 * shared MoshiHolder2 instance, creating that MoshiHolder first when it is absent.
 */
package config

import app.di.ContextHolder
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.moshi.MoshiHolder2

/**
 * Builds the shared [PreferenceStore] on first use.
 */
object PreferenceStoreProvider {
    private var instance: PreferenceStore? = null

    /**
     * Locking the object means concurrent first calls build only one store.
     */
    @Synchronized
    fun get(): PreferenceStore = instance ?: run {
        if (MoshiHolder2.instance == null) {
            MoshiHolder2.instance = MoshiHolder()
        }
        PreferenceStore(ContextHolder.get(), MoshiHolder2.instance!!).also { instance = it }
    }
}
