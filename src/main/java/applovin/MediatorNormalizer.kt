package applovin

import ad.impression.adapter.NetworkNameNormalizer
import components.MediatorComponent

/**
 * The normalizer of the mediated networks' names that the AppLovin adapters report with; it keeps
 * no state, so one is made per call.
 */
fun MediatorComponent.networkNameNormalizer(): NetworkNameNormalizer = NetworkNameNormalizer()

/** The same as [networkNameNormalizer], under the name the AppLovin initializer calls. */
fun MediatorComponent.waterfallReporter(): NetworkNameNormalizer = networkNameNormalizer()
