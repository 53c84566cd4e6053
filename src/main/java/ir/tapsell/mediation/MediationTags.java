/*
 * Defines the logging tag strings for the mediation areas. Each string goes through Tag.checkValue
 * once, when the class is initialized. The tags are reachable as static fields, through getters on
 * the singleton, and through several aliases.
 */
package ir.tapsell.mediation;

import logging.Tag;

public final class MediationTags {
    public static final MediationTags INSTANCE = new MediationTags();
    public static final String mediatorTag = Tag.checkValue("Mediator");
    public static final String adapterTag = Tag.checkValue("Adapter");
    public static final String waterfallTag = Tag.checkValue("Waterfall");
    public static final String requestTag = Tag.checkValue("Request");
    public static final String showTag = Tag.checkValue("Show");
    public static final String reportTag = Tag.checkValue("Report");
    public static final String proxyTag = Tag.checkValue("Proxy");

    public final String getAdapterTag() {
        return adapterTag;
    }

    public final String getMediatorTag() {
        return mediatorTag;
    }

    public final String getProxyTag() {
        return proxyTag;
    }

    public final String getReportTag() {
        return reportTag;
    }

    public final String getRequestTag() {
        return requestTag;
    }

    public final String getShowTag() {
        return showTag;
    }

    public final String getWaterfallTag() {
        return waterfallTag;
    }

    /** The names the billboard's files reach these tags by. */
    public static final MediationTags instance = INSTANCE;

    /**
     * The method and the static field share the name showTag, which Java allows because fields and
     * methods have separate namespaces.
     */
    public final String showTag() {
        return showTag;
    }

    /**
     * getTag, category and mediationTag all return the Show tag value, not the mediator tag.
     */
    public static String getTag() {
        return showTag;
    }

    public static String category() {
        return showTag;
    }

    public static String mediationTag() {
        return showTag;
    }
}
