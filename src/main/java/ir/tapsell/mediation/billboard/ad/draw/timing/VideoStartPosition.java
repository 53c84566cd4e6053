package ir.tapsell.mediation.billboard.ad.draw.timing;

/**
 * This trigger time is activated right at the time when video starts playing.
 */
public final class VideoStartPosition extends TriggerTime.VideoRelative.PlaybackPosition {
    /**
     * Shared instance. An offset of zero fires as soon as playback begins.
     */
    public static final VideoStartPosition instance = new VideoStartPosition();
    public VideoStartPosition() {
        super(0);
    }
}
