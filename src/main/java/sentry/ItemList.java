package sentry;

import java.util.ArrayList;

/**
 * Wraps sentryList, a raw untyped ArrayList that starts empty in each instance.
 */
public final class ItemList {
    public final ArrayList sentryList = new ArrayList();
}
