/*
 * Builds a table indexed by ads.cache.AdType ordinal that gives REWARDED, INTERSTITIAL, APP_OPEN,
 * BANNER, NATIVE and PRE_ROLL the case numbers 1 to 6, for switches over ad type. It holds no
 * PlayerCommand data. The array is sized from values(), and a NoSuchFieldError on any constant
 * leaves its slot at 0.
 */
package app.billboard;

import ads.cache.AdType;

public abstract class PlayerCommandSwitchMap {
    public static final int[] $SwitchMap$ads$AdType;

    static {
        int[] adTypes = new int[AdType.values().length];
        try {
            adTypes[AdType.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.APP_OPEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.NATIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            adTypes[AdType.PRE_ROLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads$AdType = adTypes;
    }
}
