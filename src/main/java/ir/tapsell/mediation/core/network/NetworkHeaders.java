package ir.tapsell.mediation.core.network;

import java.util.Set;

import kotlin.collections.j;

public abstract class NetworkHeaders {
    /**
     * Built once at class load from every HeaderKind constant.
     */
    public static final Set headerKinds = j.f0(NoStandardHeaders.HeaderKind.values());
}
