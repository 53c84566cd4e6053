/*
 * Builds the shared AdDependencies lazily on the first getInstance call, from the network courier
 * and a BannerSizeCache. The cache's inner AdStateRegistry and AdStateNotifier are taken from
 * their holder objects when already set, or created and stored there.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.load.BannerSizeCache

internal abstract class AdDependencies2 {
    companion object {
        private lateinit var instance: AdDependencies

        fun getInstance(): AdDependencies {
            if (!::instance.isInitialized) {
                val courier = NetworkCourierProvider.get()
                // When BannerSizeCacheHolder already has a cache, the elvis stops there, so no
                // registry or notifier is looked up or created.
                val adHolder = BannerSizeCacheHolder.instance ?: BannerSizeCache(
                    BannerDestroyTask.instance ?: AdStateRegistry(
                        ComponentHolder.instance ?: AdStateNotifier().also {
                            ComponentHolder.instance = it
                        },
                    ).also {
                        BannerDestroyTask.instance = it
                    },
                ).also {
                    BannerSizeCacheHolder.instance = it
                }
                instance = AdDependencies(courier, adHolder)
            }
            return instance
        }
    }
}
