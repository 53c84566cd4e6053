/*
 * Four player lifecycle states, from ACTIVE to DESTROYED; constants only.
 */
package app.billboard;

public enum PlayerState {
    ACTIVE,
    PAUSED,
    ONSCREEN_PAUSED,
    DESTROYED
}
