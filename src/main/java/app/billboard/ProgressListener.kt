/*
 * Passes each playback position to TextElement.applyProgress for the element it was made for.
 */
package app.billboard

internal class ProgressListener(
    private val element: TextElement,
) : (PlaybackPosition) -> Unit {

    override fun invoke(progress: PlaybackPosition) {
        TextElement.applyProgress(element, progress)
    }
}
