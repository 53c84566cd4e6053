// Stand-in for Google Play services' app set API (not available here): a device without Play
// services, so asking for the client fails as it would there.
package com.google.android.gms.appset

import android.content.Context

object AppSet {
    @JvmStatic
    fun getClient(context: Context): Any = throw IllegalStateException("Google Play services is not available")
}
