/*
 * Sets the bar to position as a percentage of duration, e.g. 30 of 120 gives 25; a duration of
 * zero or less gives 0.
 */
package app.billboard

class ProgressUpdateAction(private val progressBar: ProgressBarView) : (PlaybackPosition) -> Unit {
    override fun invoke(progress: PlaybackPosition) {
        val videoProgress = if (progress.duration > 0) {
            100 * progress.position / progress.duration
        } else {
            0
        }
        progressBar.setProgress(videoProgress.toInt())
    }
}
