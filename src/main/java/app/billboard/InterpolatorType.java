/*
 * Nine animation interpolator kinds, as plain constants with no mapping.
 */
package app.billboard;

public enum InterpolatorType {
    LINEAR,
    ACCELERATE,
    DECELERATE,
    ACCELERATE_DECELERATE,
    ANTICIPATE,
    ANTICIPATE_OVERSHOOT,
    BOUNCE,
    CYCLE,
    OVERSHOOT
}
