/*
 * Builds a table indexed by the ordinal of the Webview ContentType that gives BILLBOARD, PLAYABLE,
 * LEGACY_PLAY_BANNER and LEGACY_PLAY_DEFAULT_BANNER the case numbers 1 to 4. The array is sized
 * from values(), so any constant not listed keeps 0, and a NoSuchFieldError leaves its slot at 0.
 */
package app.billboard;

import ir.tapsell.mediation.billboard.network.model.ElementModel;

public abstract class ElementSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$network$model$ElementModel$Webview$Type;

    static {
        int[] webviewTypes = new int[ElementModel.Webview.ContentType.values().length];
        try {
            webviewTypes[ElementModel.Webview.ContentType.BILLBOARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            webviewTypes[ElementModel.Webview.ContentType.PLAYABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            webviewTypes[ElementModel.Webview.ContentType.LEGACY_PLAY_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            webviewTypes[ElementModel.Webview.ContentType.LEGACY_PLAY_DEFAULT_BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$network$model$ElementModel$Webview$Type = webviewTypes;
    }
}
