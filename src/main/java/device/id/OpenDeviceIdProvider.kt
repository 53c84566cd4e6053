/*
 * Reads an open device identifier and a boolean flag from a bound system service over raw Binder
 * transactions. The provider reuses the connection's queued binder when there is one; otherwise it
 * binds the service and waits up to three seconds for onServiceConnected to supply the binder. It
 * returns the binder to the queue so later calls skip binding, and it returns nulls when no
 * service could be reached.
 */
package device.id

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.RemoteException
import app.util.OpenDeviceIds
import logging2.AppLogger
import java.util.concurrent.TimeUnit

class OpenDeviceIdProvider(
    private val connection: OpenDeviceServiceConnection,
    private val context: Context,
) {

    private var attempt = 0


    /**
     * A RemoteException thrown by either transact call is not caught here and propagates to the
     * caller.
     */
    @Throws(RemoteException::class)
    fun getOpenDeviceIds(): OpenDeviceIds {
        // A non-empty queue means an earlier call already holds a live binder, so no new bind is
        // made.
        val connection = if (connection.binderQueue.isNotEmpty()) connection
        else {
            var bound = false
            try {
                val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.setPackage("com.huawei.hwid")
                // The flag is set before bindService so that the unbind in finally really releases
                // the connection when binding returns false or throws.
                connection.bound = true
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                if (bound) connection else null
            } catch (e: Exception) {
                AppLogger.error("Utils", e)
                null
            } finally {
                // A connection that could not be bound is released right away
                if (!bound) connection.unbind()
            }
        }

        val service: OpenDeviceIdentifierService? = connection?.let {
            val binder = try {
                // The calling thread blocks for at most 3000 ms while the service connection
                // delivers its binder.
                it.binderQueue.poll(3000L, TimeUnit.MILLISECONDS)!!
            } catch (e: InterruptedException) {
                AppLogger.error("Utils", e)
                return@let null
            }
            // Put the binder back so later calls can reuse the open connection
            it.setBinder(binder)
            val localInterface =
                binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
            if (localInterface is OpenDeviceIdentifierService) localInterface
            else OpenDeviceIdentifierServiceProxy(binder)
        }

        // Transaction code 1 yields a string, read after checking the reply for a remote
        // exception. Both parcels are recycled in finally, even when transact throws.
        val id: String? = if (service != null) {
            val proxy = service as OpenDeviceIdentifierServiceProxy
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                proxy.remote.transact(1, data, reply, 0)
                reply.readException()
                reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
        } else {
            null
        }

        // Transaction code 2 yields an int, and any nonzero value maps to true.
        val oaid: Boolean? = if (service != null) {
            val proxy = service as OpenDeviceIdentifierServiceProxy
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                proxy.remote.transact(2, data, reply, 0)
                reply.readException()
                reply.readInt() != 0
            } finally {
                reply.recycle()
                data.recycle()
            }
        } else {
            null
        }
        // Both fields are null when no service was obtained, for example when binding failed or
        // the wait was interrupted.
        return OpenDeviceIds(id, oaid)
    }

}
