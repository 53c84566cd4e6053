package ir.tapsell.mediation.billboard.ad.draw.timing;

/**
 * This trigger time is activated when a quarter of the video has played (the JSON's QUARTER).
 */
public final class VideoStartPosition extends TriggerTime.VideoRelative.PlaybackPosition {
    /**
     * Shared instance.
     */
    public static final VideoStartPosition instance = new VideoStartPosition();
    public VideoStartPosition() {
        super(0);
    }
}
