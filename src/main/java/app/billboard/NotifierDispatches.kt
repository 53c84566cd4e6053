package app.billboard

/**
 * The subscribers of [AdStateNotifier]'s queues that run the callbacks kept for an ad: its destroy
 * (the close and native-destroy callbacks), its resume, its page dismiss and its pause.
 */
class AdInfoProvider(private val owner: AdStateNotifier) : (String) -> Unit {
    override fun invoke(adId: String) {
        owner.showCallbacks[adId]?.forEach { it() }
        owner.clickCallbacks[adId]?.forEach { it() }
    }
}

class ErrorMapper(private val owner: AdStateNotifier) : (String) -> Unit {
    override fun invoke(adId: String) {
        owner.errorCallbacks[adId]?.forEach { it() }
    }
}

class DismissDispatch(private val owner: AdStateNotifier) : (String) -> Unit {
    override fun invoke(adId: String) {
        owner.destroyCallbacks[adId]?.forEach { it() }
    }
}

class PauseDispatch(private val owner: AdStateNotifier) : (String) -> Unit {
    override fun invoke(adId: String) {
        owner.pauseCallbacks[adId]?.forEach { it() }
    }
}
