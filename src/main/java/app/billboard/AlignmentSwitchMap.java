/*
 * Builds a table indexed by Alignment ordinal that gives CENTER, LEFT and RIGHT the case numbers
 * 1, 2 and 3. A NoSuchFieldError on any constant is caught, which leaves its slot at 0.
 */
package app.billboard;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$app$billboard$Alignment;

    static {
        int[] alignments = new int[Alignment.values().length];
        try {
            alignments[Alignment.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[Alignment.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[Alignment.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard$Alignment = alignments;
    }
}
