/*
 * Text ellipsize modes, each carrying a fixed code and mapping to the Android TextUtils.TruncateAt
 * value that a TextView uses to shorten overflowing text.
 */
package app.billboard;

import android.text.TextUtils;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum EllipsizeMode {
    START(1),
    END(2),
    MARQUEE(3);

    /**
     * A code from 1 to 3 read through getValue; it is set in the constructor and does not follow
     * the ordinal, which starts at 0.
     */
    private final int value;

    private EllipsizeMode(int value) {
        this.value = value;
    }

    /**
     * Each constant maps to the TruncateAt value of the same name.
     */
    @NotNull
    public final TextUtils.TruncateAt getTruncateAt() {
        TextUtils.TruncateAt truncateAt;
        switch (this) {
            case START:
                truncateAt = TextUtils.TruncateAt.START;
                break;
            case END:
                truncateAt = TextUtils.TruncateAt.END;
                break;
            case MARQUEE:
                truncateAt = TextUtils.TruncateAt.MARQUEE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return truncateAt;
    }

    public final int getValue() {
        return this.value;
    }
}
