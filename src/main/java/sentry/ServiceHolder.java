/*
 * Static slot for the SentryLogger; it starts null until something assigns it.
 */
package sentry;

public abstract class ServiceHolder {
    public static SentryLogger service = null;
}
