// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk;

import android.content.Context;

/** What the host hands its plug-ins: the application context and the host's services. */
public class AdiveryContext {
    private final Context context;
    private final ActivityHolder activityHolder;
    private final ImpressionCapManager impressionCapManager;
    private final LocalDb localDb;
    private final AdManager adManager;

    public AdiveryContext(Context context, ActivityHolder activityHolder,
            ImpressionCapManager impressionCapManager, LocalDb localDb, AdManager adManager) {
        this.context = context;
        this.activityHolder = activityHolder;
        this.impressionCapManager = impressionCapManager;
        this.localDb = localDb;
        this.adManager = adManager;
    }

    public Context getContext() { return context; }

    public ActivityHolder getActivityHolder() { return activityHolder; }

    public ImpressionCapManager getImpressionCapManager() { return impressionCapManager; }

    public LocalDb getLocalDb() { return localDb; }

    public AdManager getAdManager() { return adManager; }
}
