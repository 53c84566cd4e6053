/*
 * Five media scale modes, as plain constants with no behavior.
 */
package app.billboard;

public enum ScaleType {
    FIT,
    FIXED_WIDTH,
    FIXED_HEIGHT,
    FILL,
    ZOOM
}
