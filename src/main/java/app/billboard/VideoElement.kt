package app.billboard

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem
import androidx.media3.common.VideoSize
import ir.tapsell.mediation.billboard.R
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimations
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoRelativeCompleteTrigger
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException
import ir.tapsell.mediation.core.internal.TapsellException
import app.util.Duration as Time

/** The listeners of one video player, by the player's events. */
class PlayerListeners {
    val stateListeners = mutableListOf<(PlaybackState) -> Unit>()
    val endListeners = mutableListOf<() -> Unit>()
    val errorListeners = mutableListOf<(PlaybackException) -> Unit>()
    val firstFrameListeners = mutableListOf<() -> Unit>()
    val videoSizeListeners = mutableListOf<(VideoSize) -> Unit>()
    val immediateListeners = mutableListOf<() -> Unit>()
    val delayedListeners = mutableListOf<() -> Unit>()
    val onProgress = mutableListOf<(PlaybackPosition) -> Unit>()
    val onCompletion = mutableListOf<() -> Unit>()
}

/** An action that runs when playback reaches [time]. */
data class ScheduledTrigger(val time: Time, val action: () -> Unit)

typealias PlaybackTrigger = ScheduledTrigger

/** Runs the callbacks kept for half and for three quarters of the video. */
class HalfwayAction(private val owner: VideoPlayerController) : () -> Unit {
    override fun invoke() = owner.delayedCallbacks.forEach { it() }
}

class ThreeQuarterAction(private val owner: VideoPlayerController) : () -> Unit {
    override fun invoke() = owner.endCallbacks.forEach { it() }
}

internal typealias ProgressTickAction = ScheduleRunAction

/** Keeps a callback for the start of the video. */
class VideoStartPositionLambda(
    private val owner: BillboardTimingController,
    private val callback: VideoRelativeCompleteTrigger,
) : () -> Unit {
    override fun invoke() {
        owner.playbackTracker()?.immediateCallbacks?.add(callback)
    }
}

/** Runs a callback [position]'s delay after the video's first frame. */
class PlaybackStartLambda(
    private val callback: VideoRelativeCompleteTrigger,
    private val position: TriggerTime.VideoRelative.PlaybackPosition.Start,
    private val owner: BillboardTimingController,
) : () -> Unit {
    override fun invoke() {
        owner.playbackTracker()?.config?.firstFrameListeners?.add {
            config.ThreadPools.schedule(position.delay) { config.ThreadPools.executeTertiary(callback) }
        }
    }
}

/**
 * The views of a video element: the player's content frame with its video surface, the shutter
 * that covers it until the first frame, and the placeholder shown while the video loads. The player
 * is made with the views, so that the page's triggers timed by the video's playback, registered when
 * the page draws, are kept even when they come before the video appears.
 */
class VideoController(context: Context, private val element: BillboardTimingController, listeners: PlayerListeners) {
    val root: FrameLayout = LayoutInflater.from(context).inflate(R.layout.player_view, null) as FrameLayout
    private val contentFrame: FrameLayout = root.findViewById<FrameLayout>(R.id.billboard_player_content_frame)!!
    val overlayView: View = root.findViewById<View>(R.id.billboard_player_shutter)!!
    val loadingView: View = View(context)
    private val surfaceView = TextureView(context)
    var showOverlay = false
    var player: VideoPlayerController? = VideoPlayerController(context, listeners, arrayListOf())

    init {
        contentFrame.addView(surfaceView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        overlayView.setBackgroundColor(element.backgroundColor)
        element.placeholder?.let {
            root.addView(loadingView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            PlaceholderUtils.applyPlaceholder(loadingView, it)
        }
        listeners.videoSizeListeners.add(VideoSizeAction(this))
        listeners.firstFrameListeners.add {
            overlayView.visibility = View.INVISIBLE
            ViewVisibilityAction(this).invoke()
        }
        surfaceView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                player?.player?.setVideoSurface(Surface(surface))
            }
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
    }

    /** Loads [url] in the player, which plays it at once when the element plays automatically. */
    fun start(url: String) {
        val controller = player ?: return
        controller.player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        controller.player.volume = if (element.muted) 0f else 1f
        controller.player.playWhenReady = element.autoPlay
        controller.player.prepare()
    }

    /** Fits the video surface in its frame, keeping the video's aspect ratio. */
    fun adjustLayout() {
        val size = player?.player?.videoSize ?: return
        if (size.width == 0 || size.height == 0 || contentFrame.width == 0 || contentFrame.height == 0) return
        val scale = minOf(contentFrame.width / size.width.toFloat(), contentFrame.height / size.height.toFloat())
        surfaceView.layoutParams = FrameLayout.LayoutParams((size.width * scale).toInt(), (size.height * scale).toInt(), 17)
    }

    fun releasePlayer() {
        player?.player?.release()
        player = null
    }
}

/**
 * A video element: it plays its url when it appears (at once with autoPlay), reports playback
 * progress to the ad's progress bars and countdowns, and times other elements by its playback.
 */
class BillboardTimingController(
    tag: String,
    adId: String,
    position: Position,
    appearTime: TriggerTime,
    visibility: Visibility,
    time: TriggerTime?,
    hasTime: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val mediaSize: MediaSize,
    val url: String,
    val placeholder: Placeholder?,
    val backgroundColor: Int,
    val autoPlay: Boolean,
    val muted: Boolean,
) : AdElement(
    ElementType.Video, tag, adId, mediaSize, position, visibility, appearTime, time, hasTime, onClick, appearAnimations,
) {
    val progressNotifier: AdEventTracker =
        ProgressNotifierHolder.instance ?: AdEventTracker(AdStateNotifierHolder.create()).also { ProgressNotifierHolder.instance = it }

    private var video: VideoController? = null

    /** The listeners of the player, filled before it starts: progress, errors and timings. */
    private val listeners = PlayerListeners().apply {
        onProgress.add(AdProgressUpdateLambda(this@BillboardTimingController))
        errorListeners.add(PlaybackErrorAction(this@BillboardTimingController))
    }

    init {
        RegisterEntryAction(TimingManagerHolder.getTimingManager().tracker, this).invoke()
        // A MUTE click of the ad mutes the video, and the next one gives its volume back.
        (AdActionRegistryProvider.instance ?: AdActionRegistry(AdStateNotifierHolder.create()).also { AdActionRegistryProvider.instance = it })
            .addAdListener(adId, VolumeRestoreAction(this))
    }

    fun playbackTracker(): VideoPlayerController? = video?.player

    fun getController(): VideoPlayerController? = video?.player

    fun currentController(): VideoPlayerController? = video?.player

    fun handlePlaybackError(error: PlaybackException) = onShowFailure(TapsellException(error.message, error))

    override fun createView(context: Context): View = VideoController(context, this, listeners).also { video = it }.root

    override fun applyLayout(context: Context, layoutSet: ConstraintSet) = Unit

    override fun onAppear(context: Context, onReady: AppearAction) {
        val controller = video ?: return onShowFailure(TapsellException("View not created on `Appear` call."))
        controller.start(url)
        onReady()
        view?.let { ViewAnimations.animate(it, animation) }
    }

    override fun onHide() {
        playbackTracker()?.player?.pause()
    }

    override fun onPause() {
        playbackTracker()?.player?.pause()
    }

    override fun onResume() {
        playbackTracker()?.player?.play()
    }

    override fun onRelease() {
        video?.let { PlayerReleaseAction(it).invoke() }
        video = null
    }
}
