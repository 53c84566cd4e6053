/*
 * Static slot for the ProviderRegistry; it stays null until something stores one.
 */
package sentry;

import ir.tapsell.mediation.sentry.ProviderRegistry;

public abstract class SentryComponentHolder {
    public static ProviderRegistry sentryComponent = null;
}
