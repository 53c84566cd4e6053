/*
 * Holds one shared, mutable CoreState reference, which is null until something assigns it.
 */
package ir.tapsell.mediation.core;

public abstract class CoreStateHolder {
    public static CoreState sharedState;
}
