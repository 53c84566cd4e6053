/*
 * Static slot for a CoreComponent; readers must handle null until it is set.
 */
package sentry;

import app.di.CoreComponent;

public abstract class SentryHolder {
    public static CoreComponent sentry = null;
}
