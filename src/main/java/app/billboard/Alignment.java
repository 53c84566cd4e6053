/*
 * Horizontal alignment options whose getToGravity turns each constant into the matching Android
 * Gravity flag for positioning a view.
 */
package app.billboard;

import android.annotation.SuppressLint;
import android.view.Gravity;

import kotlin.NoWhenBranchMatchedException;

public enum Alignment {
    CENTER,
    LEFT,
    RIGHT;

    /**
     * Gravity.LEFT and Gravity.RIGHT are absolute sides, so they do not flip in right-to-left
     * layouts; the annotation silences that lint warning.
     */
    @SuppressLint({"RtlHardcoded"})
    public final int getToGravity() {
        int gravity;
        switch (this) {
            case CENTER:
                gravity = Gravity.CENTER;
                break;
            case LEFT:
                gravity = Gravity.LEFT;
                break;
            case RIGHT:
                gravity = Gravity.RIGHT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return gravity;
    }
}
