package app.billboard;

import android.annotation.SuppressLint;

import kotlin.NoWhenBranchMatchedException;

public enum Alignment {
    CENTER,
    LEFT,
    RIGHT;

    @SuppressLint({"RtlHardcoded"})
    public final int getToGravity() {
        int gravity;
        switch (this) {
            case CENTER:
                gravity = 17;
                break;
            case LEFT:
                gravity = 3;
                break;
            case RIGHT:
                gravity = 5;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return gravity;
    }
}
