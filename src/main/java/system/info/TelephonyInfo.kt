/*
 * Exposes a TelephonyManager taken from the application context and created lazily on first
 * access. It is null when the lookup does not yield a TelephonyManager.
 */
package system.info

import android.content.Context
import android.telephony.TelephonyManager

class TelephonyInfo(private val context: Context) {

    val telephonyManager: Lazy<TelephonyManager?> = lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }


}
