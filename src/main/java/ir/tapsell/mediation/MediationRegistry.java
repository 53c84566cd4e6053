/*
 * Holds one shared, mutable ManifestReaderHolder reference, which is null until something assigns
 * it.
 */
package ir.tapsell.mediation;

public abstract class MediationRegistry {
    public static ManifestReaderHolder registry;
}
