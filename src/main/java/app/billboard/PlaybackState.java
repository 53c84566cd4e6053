/*
 * Player playback states, each with a fixed ref from 1 to 6 read through getRef; in declared
 * order, each ref is the ordinal plus one.
 */
package app.billboard;

import org.jetbrains.annotations.NotNull;

public enum PlaybackState {
    IDLE(1),
    BUFFERING(2),
    READY(3),
    ENDED(4),
    READY_PAUSED(5),
    READY_PLAYING(6);

    /**
     * Shared companion instance, an empty PlaybackStateCompanion.
     */
    @NotNull
    public static final PlaybackStateCompanion Companion = new PlaybackStateCompanion();
    private final int ref;

    private PlaybackState(int ref) {
        this.ref = ref;
    }

    public final int getRef() {
        return this.ref;
    }
}
