/*
 * Lazily creates and caches a single MediationRepository, built from the core component's helpers.
 * The shared network-type and telephony helpers are taken from their holders if already present;
 * otherwise they are created and stored back there. CoreComponentHolder.coreComponent must be
 * available before the first getInstance call.
 */
package app.mediation.network

import components.CoreComponentHolder
import system.info.NetworkTypeDetector
import system.info.NetworkTypeDetectorHolder
import system.info.TelephonyInfo
import system.info.TelephonyInfoHolder

internal object MediationRepositoryHolder {

    private var instance: MediationRepository? = null

    fun getInstance(): MediationRepository {
        if (instance == null) {
            // Reusing the holder instance means the repository and other users of the holder share
            // one detector; a newly created detector is also published to the holder.
            if (NetworkTypeDetectorHolder.instance == null)
                NetworkTypeDetectorHolder.instance = NetworkTypeDetector(CoreComponentHolder.coreComponent.getContext())
            val networkInfo = NetworkTypeDetectorHolder.instance!!
            if (TelephonyInfoHolder.instance == null)
                TelephonyInfoHolder.instance = TelephonyInfo(CoreComponentHolder.coreComponent.getContext())
            val simInfo = TelephonyInfoHolder.instance!!
            val coreComp = CoreComponentHolder.coreComponent
            instance = MediationRepository(
                networkInfo = networkInfo,
                simInfo = simInfo,
                appInfo = coreComp.getPackageInfoHelper(),
                tapsellConfig = coreComp.getSdkConfig(),
                moshi = coreComp.getMoshi(),
                serviceGenerator = coreComp.getServiceGenerator()
            )
        }
        // After the first successful call the cached instance is returned, and later changes to
        // the core component are not picked up.
        return instance!!
    }
}
