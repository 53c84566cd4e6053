package liftoff

/** The log tag of the Liftoff adapter. */
object Mode {
    const val TAG = "Liftoff"
}
