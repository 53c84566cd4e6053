/*
 * Builds a set of every NoStandardHeaders.HeaderKind value once, at class load.
 */
package ir.tapsell.mediation.core.network;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class NetworkHeaders {
    public static final Set headerKinds = ArraysKt.toSet(NoStandardHeaders.HeaderKind.values());
}
