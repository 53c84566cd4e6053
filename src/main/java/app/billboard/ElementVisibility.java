/*
 * Element visibility, mapped onto Android's View constants so that a view can be shown, hidden
 * while keeping its space, or removed from layout.
 */
package app.billboard;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum ElementVisibility {
    GONE,
    INVISIBLE,
    VISIBLE;

    /**
     * Shared companion instance, an empty VisibilityCompanion that adds no behavior to the enum.
     */
    @NotNull
    public static final VisibilityCompanion Companion = new VisibilityCompanion();

    /**
     * Returns View.GONE, View.INVISIBLE and View.VISIBLE. The default branch cannot be
     * reached with these three constants.
     */
    public final int toViewVisibility() {
        int visibility;
        switch (this) {
            case GONE:
                visibility = View.GONE;
                break;
            case INVISIBLE:
                visibility = View.INVISIBLE;
                break;
            case VISIBLE:
                visibility = View.VISIBLE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return visibility;
    }
}
