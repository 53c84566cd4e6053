/*
 * Singleton that exposes a single logging tag, "Unity", checked by Tag.checkValue when the class
 * is initialized.
 */
package ir.tapsell.mediation;

import logging.Tag;

public final class UnityMediationTag {
    public static final UnityMediationTag INSTANCE = new UnityMediationTag();
    public static final String unityTag = Tag.checkValue("Unity");

    public final String getUnityTag() {
        return unityTag;
    }
}
