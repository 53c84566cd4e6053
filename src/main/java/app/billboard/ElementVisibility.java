package app.billboard;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum ElementVisibility {
    GONE,
    INVISIBLE,
    VISIBLE;

    @NotNull
    public static final VisibilityCompanion Companion = new VisibilityCompanion();

    /**
     * Returns View.GONE 8, View.INVISIBLE 4 and View.VISIBLE 0. The default branch cannot be
     * reached with these three constants.
     */
    public final int toViewVisibility() {
        int visibility;
        switch (this) {
            case GONE:
                visibility = 8;
                break;
            case INVISIBLE:
                visibility = 4;
                break;
            case VISIBLE:
                visibility = 0;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return visibility;
    }
}
