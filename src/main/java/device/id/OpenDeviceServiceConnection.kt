/*
 * Acts as both the ServiceConnection and the death recipient for the device id service, and keeps
 * at most one binder in a queue that OpenDeviceIdProvider polls. Connecting stores the binder and
 * disconnecting clears it. Unbinding clears the queue and releases the context binding only while
 * the bound flag is set.
 */
package device.id

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import logging2.AppLogger
import java.util.concurrent.LinkedBlockingQueue

class OpenDeviceServiceConnection(private val context: Context) : ServiceConnection,
    IBinder.DeathRecipient {

    internal var bound = false

    /**
     * Capacity 1 holds only the latest binder, and setBinder clears the queue first so that add
     * never fails on a full queue.
     */
    val binderQueue: LinkedBlockingQueue<IBinder?> = LinkedBlockingQueue<IBinder?>(1)
    override fun binderDied() = unbind()

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) = setBinder(binder)

    override fun onServiceDisconnected(name: ComponentName?) {
        try {
            binderQueue.clear()
        } catch (e: Exception) {
            AppLogger.warn("Utils", e)
        }
    }

    internal fun unbind() {
        if (bound) {
            try {
                // Clearing the flag first turns any repeated unbind call into a no-op.
                bound = false
                try {
                    binderQueue.clear()
                } catch (e: Exception) {
                    AppLogger.warn("Utils", e)
                }
                context.unbindService(this)
            } catch (e: Exception) {
                AppLogger.error("Utils", e)
            }
        }
    }

    internal fun setBinder(binder: IBinder?) {
        try {
            binderQueue.clear()
            binderQueue.add(binder)
        } catch (e: Exception) {
            AppLogger.warn("Utils", e)
        }
    }
}
