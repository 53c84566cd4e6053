package ads.nativead

import android.content.Context

/**
 * Inflates the layouts of native ads with the application's [context].
 */
class NativeLayoutInflater(val context: Context)
