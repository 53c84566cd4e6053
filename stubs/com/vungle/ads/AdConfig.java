// Stand-in for the Vungle (Liftoff) SDK's ad config (not available here), written for this
// project: it has only the members this project calls. It is not Vungle's code.
package com.vungle.ads;

/** Settings of one ad; the stand-in keeps them and acts on none. */
public class AdConfig {
    private boolean backButtonImmediatelyEnabled;

    public boolean getBackButtonImmediatelyEnabled() {
        return backButtonImmediatelyEnabled;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        backButtonImmediatelyEnabled = enabled;
    }
}
