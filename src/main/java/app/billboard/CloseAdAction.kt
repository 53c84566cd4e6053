package app.billboard

class CloseAdAction(
    private val owner: VideoPlayerController
) : () -> Unit {
    /**
     * Empties the immediate callback list; callbacks added afterwards are kept.
     */
    override fun invoke() {
        owner.immediateCallbacks.clear()
    }
}
