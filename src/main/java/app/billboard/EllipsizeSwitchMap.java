/*
 * Builds a table indexed by EllipsizeMode ordinal that gives START, END and MARQUEE the case
 * numbers 1 to 3; a NoSuchFieldError leaves its slot at 0.
 */
package app.billboard;

public abstract class EllipsizeSwitchMap {
    public static final int[] $SwitchMap$app$billboard$EllipsizeMode;

    static {
        int[] modes = new int[EllipsizeMode.values().length];
        try {
            modes[EllipsizeMode.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[EllipsizeMode.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[EllipsizeMode.MARQUEE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard$EllipsizeMode = modes;
    }
}
