/*
 * Four page lifecycle states, from INITIATED to TERMINATED; constants only.
 */
package app.billboard;

public enum PageState {
    INITIATED,
    ACTIVE,
    PAUSED,
    TERMINATED
}
