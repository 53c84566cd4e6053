/*
 * Builds, once at class load, a table indexed by LogLevel ordinal that maps TRACE through WTF to 1
 * through 6. For example, if WARN has ordinal 3, entry 3 holds 4. Each store sits in its own try
 * so that a constant missing at runtime is skipped, and its slot, like any unlisted one, stays 0.
 */
package sentry;

import logging.LogLevel;

public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$app$log$LogLevel;

    static {
        // The array is sized to the current number of LogLevel constants, so every ordinal has a
        // slot.
        int[] ordinals = new int[LogLevel.values().length];
        try {
            ordinals[LogLevel.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LogLevel.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$log$LogLevel = ordinals;
    }
}
