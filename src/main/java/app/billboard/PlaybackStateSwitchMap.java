/*
 * Builds a table indexed by PlaybackState ordinal that gives case numbers to only three of the six
 * states: READY_PLAYING gets 1, READY_PAUSED 2 and ENDED 3. IDLE, BUFFERING and READY keep 0, and
 * a NoSuchFieldError also leaves its slot at 0.
 */
package app.billboard;

public abstract class PlaybackStateSwitchMap {
    public static final int[] $SwitchMap$app$billboard$PlaybackState;

    static {
        int[] states = new int[PlaybackState.values().length];
        try {
            states[PlaybackState.READY_PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[PlaybackState.READY_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[PlaybackState.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard$PlaybackState = states;
    }
}
