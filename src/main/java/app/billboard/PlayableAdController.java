package app.billboard;

import state.StateValue;

public final class PlayableAdController {
    public static final PlayableAdController INSTANCE = new PlayableAdController();
    /**
     * One StateValue built at class load and shared by all readers.
     */
    public static final StateValue defaults = new StateValue(null, 1, null);
}
