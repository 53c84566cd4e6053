/*
 * Static slot for the shared PlaybackComponent; it is null until assigned.
 */
package app.billboard;

public abstract class PlaybackComponentHolder {
    public static PlaybackComponent playbackComponent;
}
