package fyber

/** The log tag of the Fyber adapter. */
object FyberLogTags {
    const val TAG = "Fyber"
}
