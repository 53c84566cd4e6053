package app.billboard

class CloseAdAction(
    private val owner: VideoPlayerController
) : () -> Unit {
    /**
     * Runs the quarter's callbacks, then empties the list; callbacks added afterwards are kept.
     */
    override fun invoke() {
        owner.immediateCallbacks.forEach { it() }
        owner.immediateCallbacks.clear()
    }
}
