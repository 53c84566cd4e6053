/*
 * Runs the owner's pendingAction only while owner.key still equals the key captured here.
 */
package app.deviceinfo

class KeyedCallback(
    private val owner: Debouncer,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        if (owner.key == key) {
            owner.pendingAction?.invoke()
        }
    }
}
