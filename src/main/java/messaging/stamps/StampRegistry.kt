package messaging.stamps

import logging2.AppLogger
import messaging.Parcel
import messaging.StampedParcel

/**
 * A [StampRegistry] with a single entrypoint to parcelize any type reliant on
 * [Parcel].
 */
class StampRegistry {

  @JvmField
  val stamps: LinkedHashMap<String, Stamp> = LinkedHashMap()

  fun addStamps(stamps: List<Stamp>) {
    // A later stamp replaces any earlier one with the same key.
    this.stamps += stamps.associateBy {
      it.key()
    }
  }

  /**
   * Create parcel if necessary. If already created, not necessary.
   */
  fun createParcel(parcel: Parcel): StampedParcel {
    // An already stamped parcel keeps its own stamps, even after new stamps are added.
    if (parcel is StampedParcel) {
      return parcel
    }
    AppLogger.log("Messaging", "Creating parcel stamps",
        "Available Stamps" to stamps.keys)

    // The stamps are copied into a list when the parcel is built.
    return StampedParcel(parcel, stamps.values.toList())
  }
}
