/*
 * Builds a table indexed by ElementVisibility ordinal that gives GONE, INVISIBLE and VISIBLE the
 * case numbers 1 to 3. A NoSuchFieldError on any constant is caught, which leaves its slot at 0.
 */
package app.billboard;

public abstract class VisibilitySwitchMap {
    public static final int[] $SwitchMap$app$billboard$ElementVisibility;

    static {
        int[] visibilities = new int[ElementVisibility.values().length];
        try {
            visibilities[ElementVisibility.GONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visibilities[ElementVisibility.INVISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            visibilities[ElementVisibility.VISIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard$ElementVisibility = visibilities;
    }
}
