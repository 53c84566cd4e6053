package app.billboard;

public abstract class ActivityStateHolder {
    /**
     * Holds an OnboardAdsHolder statically; null until some caller sets it.
     */
    public static OnboardAdsHolder onboardAdsHolder;
}
