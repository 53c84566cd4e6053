/*
 * Returns the shared ListenerNotifier, creating it and storing it in ListenerNotifierHolder when
 * absent.
 */
package mediation.nativead.adapter

class InstanceProvider : InstanceSource {

    override fun getInstance(): ListenerNotifier {
        return ListenerNotifierHolder.instance ?: ListenerNotifier().apply {
            ListenerNotifierHolder.instance = this
        }
    }
}
