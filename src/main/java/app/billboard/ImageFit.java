/*
 * Three image fit modes, as plain constants with no behavior.
 */
package app.billboard;

public enum ImageFit {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
