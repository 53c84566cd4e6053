/*
 * Appends each store change to a shared list for the persister.
 */
package messaging.store

class ChangeCollector(private val changes: ArrayList<MessageStoreChange>) :
    (MessageStoreChange) -> Unit {
    override fun invoke(change: MessageStoreChange) {
        changes.add(change)
    }
}
