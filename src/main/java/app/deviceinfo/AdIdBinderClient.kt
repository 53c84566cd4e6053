/*
 * Calls the advertising id service over a raw binder. Each call writes the interface token and any
 * arguments, transacts with its code, and reads the reply. Both parcels are recycled even on
 * failure.
 */
package app.deviceinfo

import android.os.IBinder
import android.os.Parcel

/**
 * Reads the advertising id through the Play services binder interface.
 */
class AdIdBinderClient(private val binder: IBinder) {
    fun getId(): String? = call(1) { readString() }

    fun getLimitAdTrackingEnabled(): Boolean = call(2, { writeInt(1) }) { readInt() != 0 }

    private fun <T> call(code: Int, write: Parcel.() -> Unit = {}, read: Parcel.() -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.write()
            binder.transact(code, data, reply, 0)
            // Rethrows an exception sent back by the service, so a failed call throws instead of
            // returning.
            reply.readException()
            return reply.read()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
