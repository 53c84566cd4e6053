/*
 * Builds a table once, at class load, that maps each LogLevel ordinal to a case number from 1
 * (TRACE) to 6 (WTF), for switches over log levels; any slot that is not set stays 0.
 */
package ir.tapsell.mediation.core;

import logging.LogLevel;

/** Maps each log level to its case in a switch over log levels. */
public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$logging$LogLevel;

    static {
        int[] map = new int[LogLevel.values().length];
        // Each assignment has its own catch, so a NoSuchFieldError for one constant leaves only
        // that slot at 0 and the others are still filled.
        try {
            map[LogLevel.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$logging$LogLevel = map;
    }
}
