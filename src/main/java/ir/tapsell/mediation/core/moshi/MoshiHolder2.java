/*
 * Holds one shared, mutable MoshiHolder reference, which is null until it is assigned.
 */
package ir.tapsell.mediation.core.moshi;

public abstract class MoshiHolder2 {
    public static MoshiHolder instance;
}
