/*
 * Removes the entry for the given id from the registry's entriesById.
 */
package app.billboard

internal class RemoveEntryAction2(private val holder: AdActionRegistry) : (String) -> Unit {
    override fun invoke(id: String) {
        holder.entriesById.remove(id)
    }
}
