/*
 * Removes its key from the owner's debounceRequests first, then passes the Boolean on to the
 * wrapped callback.
 */
package ad.request.trigger

internal class RemovePendingAndNotify(
  private val owner: AdRequester,
  private val key: String,
  private val callback: (Boolean) -> Unit
) : Function1<Boolean, Unit> {

  override fun invoke(value: Boolean) {
    owner.debounceRequests.remove(key)
    this.callback.invoke(value)
  }

}
