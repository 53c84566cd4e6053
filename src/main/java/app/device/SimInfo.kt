/*
 * Reads SIM and subscription identifiers; a refused or failing call gives null.
 */
package app.device

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

/**
 * The SIM's identifiers, each null where Android does not let the app read it.
 */
class SimInfo(private val context: Context) {
    @JvmField
    val telephonyManager: Lazy<TelephonyManager?> = lazy { context.getSystemService(TelephonyManager::class.java) }

    fun isActiveSubscriptionCount(): Boolean? =
        runCatching { context.getSystemService(SubscriptionManager::class.java)?.let { it.activeSubscriptionInfoCount > 0 } }.getOrNull()

    @Suppress("DEPRECATION")
    fun imsi(): String? = runCatching { telephonyManager.value?.subscriberId }.getOrNull()

    /**
     * The default subscription id is returned as a decimal string, or null when it equals
     * INVALID_SUBSCRIPTION_ID.
     */
    fun subscriberId(): String? = SubscriptionManager.getDefaultSubscriptionId()
        .takeIf { it != SubscriptionManager.INVALID_SUBSCRIPTION_ID }?.toString()
}
