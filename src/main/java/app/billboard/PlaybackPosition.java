/*
 * Immutable pair of playback position and total duration, compared by value. toString adds a
 * derived percent progress and the remaining time in whole seconds; its division by 1000 treats
 * both fields as milliseconds. Both derived values are guarded, so a zero duration or a position
 * past the end prints 0 instead of dividing by zero or going negative.
 */
package app.billboard;

public final class PlaybackPosition {
    public final long duration;
    public final long position;

    /**
     * The arguments come position first, although duration is declared first; swapping them
     * silently inverts progress.
     */
    public PlaybackPosition(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final int hashCode() {
        int value = Long.hashCode(this.position);
        // Computed as 31 times hash(position) plus hash(duration), which matches equals comparing
        // both fields.
        return Long.hashCode(this.duration) + value * 31;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaybackPosition)) {
            return false;
        } else {
            PlaybackPosition playbackPosition = (PlaybackPosition)other;
            if (this.position != playbackPosition.position) {
                return false;
            } else {
                return this.duration == playbackPosition.duration;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Position(position=");
        builder.append(this.position);
        builder.append(", ");
        builder.append("duration=");
        builder.append(this.duration);
        builder.append(", ");
        builder.append("progress=");
        long total = this.duration;
        int progress;
        if (total > 0L) {
            // An integer percent, truncated; multiplying before dividing keeps precision, so
            // position 30000 of 120000 gives 25.
            progress = (int)(this.position * (long)100 / total);
        } else {
            progress = 0;
        }

        builder.append(progress);
        builder.append(", ");
        builder.append("remainingTime=");
        if (this.duration > this.position) {
            // Remaining milliseconds divided by 1000 and truncated; 120000 minus 30000 gives
            // 90000, which prints as 90 s.
            time.Time remaining = time.Clock.seconds((this.duration - this.position) / 1000);
            builder.append(remaining);
        } else {
            builder.append(time.Clock.seconds(0L));
        }

        builder.append(')');
        return builder.toString();
    }
}
