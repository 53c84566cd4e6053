package app.deviceinfo

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue

/**
 * Hands the binder of the advertising id service to the thread waiting on [process].
 */
class ErrorMapper : ServiceConnection {
    val process = LinkedBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        process.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
