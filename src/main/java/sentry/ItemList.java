package sentry;

import java.util.ArrayList;
import java.util.List;

import provider.AttributeProvider;

/**
 * Wraps sentryList, a raw untyped ArrayList that starts empty in each instance.
 */
public final class ItemList {
    public final ArrayList sentryList = new ArrayList();

    /** The providers whose attributes go into each state report. */
    @SuppressWarnings("unchecked")
    public List<AttributeProvider> getAttributeProviders() {
        return (List<AttributeProvider>) sentryList;
    }
}
