package device.id

import android.os.IBinder
import android.os.IInterface

/**
 * The OAID service's interface, reached through its binder.
 */
interface OpenDeviceIdentifierService : IInterface

class OpenDeviceIdentifierServiceProxy(val remote: IBinder) : OpenDeviceIdentifierService {
    override fun asBinder(): IBinder = remote
}
