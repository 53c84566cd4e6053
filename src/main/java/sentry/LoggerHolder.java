/*
 * Static slot holding a SentryConfig; it starts null until something assigns it.
 */
package sentry;

public abstract class LoggerHolder {
    public static SentryConfig instance = null;
}
