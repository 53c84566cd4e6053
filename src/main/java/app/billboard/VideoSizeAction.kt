/*
 * On any video size change, has the controller recompute its layout; the new size itself is not
 * passed on.
 */
package app.billboard

import androidx.media3.common.VideoSize

class VideoSizeAction(val controller: VideoController) : (VideoSize) -> Unit {
    override fun invoke(videoSize: VideoSize) {
        this.controller.adjustLayout()
    }
}
