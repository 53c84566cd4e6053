/*
 * Three animation repeat modes, as plain constants with no behavior.
 */
package app.billboard;

public enum RepeatMode {
    RESTART,
    REVERSE,
    INFINITE
}
