package app.billboard;

public abstract class ActivityStateHolder {
    /**
     * Holds an OnboardAdsHolder statically; null until some caller sets it.
     */
    public static AdPresenterRegistry instance;

    /** The registry, built from its wrapper's (or anew) on first use. */
    public static AdPresenterRegistry create() {
        if (instance == null) {
            instance = OnboardAdsHolderWrapperHolder.instance != null
                    ? OnboardAdsHolderWrapperHolder.instance.getRegistry()
                    : new AdPresenterRegistry();
        }
        return instance;
    }
}
