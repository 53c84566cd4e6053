/*
 * Two-valued appearance state, APPEARED or DISAPPEARED, with no behavior.
 */
package app.billboard;

public enum AppearState {
    APPEARED,
    DISAPPEARED
}
