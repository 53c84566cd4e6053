package app.billboard;

/**
 * Static RegistryHolder slot; when set, ActivityStateHolder.create takes its registry.
 */
public abstract class OnboardAdsHolderWrapperHolder {
    public static RegistryHolder instance;
}
