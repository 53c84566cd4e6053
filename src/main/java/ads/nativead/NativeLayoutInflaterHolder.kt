package ads.nativead

/**
 * Holds the shared [NativeLayoutInflater].
 */
object NativeLayoutInflaterHolder {
    var instance: NativeLayoutInflater? = null
}
