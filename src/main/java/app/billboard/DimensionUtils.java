/*
 * Converts density-independent pixels to device pixels, using the system display metrics rather
 * than any single window's.
 */
package app.billboard;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import kotlin.LazyKt;

import math.MathUtils;

public abstract class DimensionUtils {
    public static final int ZERO;

    static {
        ZERO = 0;
        // The lazy screen resolution is created but not kept
        LazyKt.lazy(DimensionUtils::getResolution);
    }

    /**
     * Density times dp, rounded to the nearest int; for example, density 2.75 at 16 dp gives 44
     * px.
     */
    public static final int dpToPx(int dp) {
        return MathUtils.roundToInt(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    private static final Point getResolution() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The Point's x holds heightPixels and its y holds widthPixels.
        return new Point(dm.heightPixels, dm.widthPixels);
    }
}
