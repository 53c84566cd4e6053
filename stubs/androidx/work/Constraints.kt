// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

/** Network a work request asks for. This stand-in treats every constraint as met. */
enum class NetworkType { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED }

/**
 * Conditions a work request asks for. They are stored but always treated as met: work runs
 * whatever the device's network.
 */
class Constraints private constructor(val requiredNetworkType: NetworkType) {

    override fun equals(other: Any?): Boolean =
        other is Constraints && other.requiredNetworkType == requiredNetworkType

    override fun hashCode(): Int = requiredNetworkType.hashCode()

    override fun toString(): String = "Constraints(requiredNetworkType=$requiredNetworkType)"

    class Builder {
        private var networkType = NetworkType.NOT_REQUIRED

        fun setRequiredNetworkType(networkType: NetworkType): Builder {
            this.networkType = networkType
            return this
        }

        fun build(): Constraints = Constraints(networkType)
    }

    companion object {
        /** No constraints; the default of every request. */
        @JvmField
        val NONE: Constraints = Builder().build()
    }
}
