/*
 * Builds two tables of switch case numbers, indexed by enum ordinal. AppearState maps APPEARED and
 * DISAPPEARED to 1 and 2. PlayerState maps ACTIVE, PAUSED, ONSCREEN_PAUSED and DESTROYED to 1 to
 * 4. Each array is sized from values(), and a NoSuchFieldError on any constant is caught, leaving
 * that slot at 0.
 */
package app.billboard;

public abstract class StateSwitchMaps {
    public static final int[] $SwitchMap$app$billboard$AppearState;
    public static final int[] $SwitchMap$app$billboard$PlayerState;

    static {
        int[] appearStates = new int[AppearState.values().length];
        try {
            appearStates[AppearState.APPEARED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            appearStates[AppearState.DISAPPEARED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard$AppearState = appearStates;
        int[] playerStates = new int[PlayerState.values().length];
        try {
            playerStates[PlayerState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playerStates[PlayerState.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playerStates[PlayerState.ONSCREEN_PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            playerStates[PlayerState.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard$PlayerState = playerStates;
    }
}
