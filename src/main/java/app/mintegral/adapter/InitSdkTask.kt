/*
 * Starts the Mintegral SDK. It takes the SDK instance from MBridgeSDKFactory and builds a
 * configuration map from the app id and the network config's key. It then initializes the SDK with
 * an InitStatusListener, which later reports success or failure to the AdInitListener.
 */
package app.mintegral.adapter

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import ir.tapsell.mediation.adapter.mintegral.AbstractMintegralInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import mediation.initialization.AdInitListener

class InitSdkTask(
    private val appId: String,
    private val config: AdNetworkConfig,
    private val context: Context,
    private val listener: AdInitListener,
    private val initializer: AbstractMintegralInitializer
) : () -> Unit {

    override fun invoke() {
        val feature = MBridgeSDKFactory.getMBridgeSDK()

        // The outcome is not returned here; it arrives through the InitStatusListener callbacks.
        feature.init(
            feature.getMBConfigurationMap(
                appId,
                config.key
            ),
            context,
            InitStatusListener(
                listener,
                initializer
            )
        )
    }
}
