/*
 * A singleton instance plus one shared StateValue, playableReady; it has no methods.
 */
package app.billboard;

import state.StateValue;

public final class PlayableAdController {
    public static final PlayableAdController instance = new PlayableAdController();
    public static final StateValue playableReady = new StateValue();
}
