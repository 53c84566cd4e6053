/*
 * Acts as the SDK's static entry point for initialization, ad requests, ad display, consent and
 * version queries, and keeps its state in static fields. initialize or initializeFromPlugin must
 * run first: it sets up components on the calling thread, sets the initialized flag, then on a
 * TaskExecutor task loads the advertising id and finishes core, session, IAB and configuration
 * setup. requestAdInternal checks that flag, the app key, the zone and the extra params, then
 * builds a direct-ad request on a task. showAd moves to a task that fetches the cached ad, rejects
 * it through a notifier or starts TapsellAdActivity on the main thread.
 */
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;
import ir.tapsell.sdk.models.platform.PlatformHelper;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.network.remote.WebServices;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;

public abstract class TapsellPlatformController {
    /**
     * Replaced on every initializeSdk call, including calls made after initialization has already
     * happened.
     */
    public static String pluginName;
    public static boolean debugMode;
    /**
     * Set to true inside initializeSdk before the background half of initialization runs, so true
     * does not mean the advertising id, CoreManager or configuration are ready yet.
     */
    public static boolean initialized;
    /**
     * Created only when a configuration has IAB enabled, either from the cached configuration or
     * inside the fetch success callback.
     */
    private static IabManager iabManager;
    /**
     * Holds the last Application passed to initialize or initializeFromPlugin; IabManager is built
     * from it rather than from the context argument.
     */
    private static Application application;

    /**
     * Builds the full request url given a base url, sdkPlatform, device platform, and extra parameters.
     *
     * @param baseUrl       The base url.
     * @param sdkPlatform   The sdk platform.
     * @param devPlatform   The device platform.
     * @param extraParams   Extra request parameters.
     * @return url The full request url. Return null is an error occurred.
     */
    public static String buildRequestUrl(@NonNull String baseUrl, @NonNull SdkPlatformEnum sdkPlatform
            , @NonNull Platform devPlatform, @Nullable HashMap extraParams) {
        // Returns null before initialization, so callers must handle a null url.
        if (!initialized) {
            String errMsg = "Tapsell must be initialized before requesting ad";
            Logger.logError(errMsg);
            return null;
        }

        if (ExtraParamsValidator.getInstance().isValid(extraParams)) {
            // Sets the platform on the shared PlatformHelper, which persists and also affects
            // later ad requests.
            PlatformHelper.getInstance().setPlatform(devPlatform);
            String url = UrlBuilder.build(baseUrl);
            try {
                // If encoding throws, the exception is logged and the url from UrlBuilder is
                // returned without any query.
                url = url + SdkUtils.encodeQuery(QueryBuilder.buildQuery(sdkPlatform, extraParams));
            } catch (UnsupportedEncodingException e) {
                Logger.logException("TapsellPlatformController", e.getMessage(), e);
            }

            return url;
        } else {
            String errMsg = "ExtraParams is not valid.";
            Logger.logError(errMsg);
            // Invalid extra params also produce null, after a logged error.
            return null;
        }
    }

    /**
     * Runs only from the advertising id load callback. It applies and refreshes the advertising id
     * state, initializes CoreManager with the value passed as appKey (a bid token when called from
     * loadAdvertisingIdAndFinish), marks the session initialized, sets up IAB and finally applies
     * configuration.
     */
    private static void finishInitialization(@NonNull Application application, @Nullable String appKey) {
        TapsellAdvertisingIdProvider.applyAdvertisingId(application.getApplicationContext());
        TapsellAdvertisingIdProvider.updateAdvertisingIdState(application.getApplicationContext());
        CoreManager.getInstance().initialize(appKey, application);
        SessionManager.getInstance().onInitialized();
        initIabIfEnabled(application);
        // This version text is a separate literal from the one in getSdkVersion, so changing one
        // does not change the other.
        Logger.logInfo(false, "TapsellPlatformController", "Tapsell SDK v. 4.9.15 initialized successfully.");
        SdkUtils.applyConfiguration();
    }

    private static void initializeSdk(@NonNull Application application
            , @Nullable String bidToken, @NonNull String pluginName) {
        // Assigned before the initialized check, so a repeated call still replaces pluginName
        // while skipping the rest.
        TapsellPlatformController.pluginName = pluginName;
        if (initialized)
            return;
        // Components, the CoreManager context and the session are set up on the calling thread
        // before the flag is set, so code that checks the flag finds them in place.
        SdkComponents.getInstance().initialize(application);
        CoreManager.getInstance().setContext(application);
        SessionManager.initialize(application, bidToken);
        initialized = true;
        // The advertising id load and the rest of setup run later on a TaskExecutor task, so
        // initialize returns before they finish.
        TaskExecutor.execute(() -> {
            loadAdvertisingIdAndFinish(application, bidToken);
        });
    }

    /**
     * Initializes the SDK. Call this method from your application class.
     *
     * @param applicationContext The application.
     * @param bidToken           A String representing your BidToken <br>
     */
    public static void initialize(@NonNull Application applicationContext
            , @Nullable String bidToken, @NonNull String src, @Nullable String initialRequestUrl) {
        // Only the Application is checked for null; a null bid token is passed on as is.
        if (applicationContext == null) {
            Logger.logError("Context is Null");
            return;
        }
        // Overwritten even on repeated calls, although initializeSdk then returns early.
        application = applicationContext;
        initializeSdk(applicationContext, bidToken, src);
        // Runs on every call, including repeats after the SDK is already initialized.
        reportInitialization(initialRequestUrl);
    }

    private static void initIabIfEnabled(Context context) {
        // With no cached configuration, a fetch starts and IAB is decided in its callback;
        // otherwise IAB is decided at once from the cached flag.
        SdkConfigurationResponseModel configuration = SdkUtils.getSdkConfiguration();
        if (configuration == null) {
            // Passes the session's app key as the argument that fetchSdkConfiguration names url.
            fetchSdkConfiguration(context, SessionManager.getInstance().getAppKey());
        } else if (configuration.isIabEnabled()) {
            iabManager = new IabManager(application);
        }
    }

    /**
     * The result arrives asynchronously through the callback, after initIabIfEnabled has already
     * returned.
     */
    private static void fetchSdkConfiguration(Context context, String url) {
        WebServices.getSdkConfiguration(url, context, new ResponseWithErrorHandling<SdkConfigurationResponseModel, DefaultErrorModel>() {
            @Override
            public void onSuccess(Call call, SdkConfigurationResponseModel response) {
                // On success the response is saved, CoreManager reloads, the location flag is
                // stored and configuration is applied, all before IAB is considered.
                CoreManager.getInstance().saveConfiguration(response, context);
                CoreManager.getInstance().reloadConfiguration();
                CoreManager.getInstance().setLocationDisabled(response.getDisableLocation(), context);
                SdkUtils.applyConfiguration();
                if (response.isIabEnabled()) {
                    iabManager = new IabManager(application);
                }
            }

            // Errors and failures are dropped without logging, so the configuration stays absent
            // and iabManager stays null.
            @Override
            public void onError(Call call, DefaultErrorModel response) {
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * Requests an ad for the given zone.
     *
     * @param context           Android activity context.
     * @param zoneId            Your tapsell zone id.
     * @param requestOptions    Can be null.
     * @param adRequestCallback Can be null.
     */
    public static void requestAd(@NonNull final Context context, @NonNull final String zoneId
            , @Nullable final TapsellAdRequestOptions requestOptions, @Nullable final TapsellAdRequestListener adRequestCallback) {

        // Delegates with null extra params, so whether the request goes ahead depends on how
        // ExtraParamsValidator treats null.
        requestAdInternal(context, zoneId, null, requestOptions, adRequestCallback);
    }

    /**
     * Runs on a TaskExecutor task started by showAd; any outcome reaches the listener later
     * through a posted notifier or the show callbacks.
     */
    private static void launchAdActivity(@NonNull final Context context, @NonNull String zoneId
            , @NonNull String adId, @Nullable TapsellAdShowListener adShowListener
            , @NonNull TapsellShowOptions tapsellShowOptions) {
        TapsellAd ad = (TapsellAd) AdManager.getInstance(context).getAd(zoneId, adId, 1);
        // Checks run in order and stop at the first failure: invalid or expired (which includes a
        // null ad), already reported as doing, then a missing or unsupported creative; each
        // failure posts its own notifier.
        if (!isAdValid(ad)) {
            String errorMsg = "Ad is Expired/Invalid.";
            Logger.logTaggedError("TapsellPlatformController", errorMsg);
            TaskExecutor.post(new ExpiredAdNotifier(adShowListener));
            return;
        } else if (ad.getAdSuggestion().isDoingReported()) {
            String errorMsg = "Ad is already shown.";
            Logger.logTaggedError("TapsellPlatformController", errorMsg);
            TaskExecutor.post(new ShownAdNotifier(adShowListener));
            return;
        } else if (ad.getAdSuggestion().getCreative() == null || !ad.getAdSuggestion().getCreative().isSupported()) {
            String errorMsg = "This type of ad is not supported with this version of sdk.";
            Logger.logTaggedError("TapsellPlatformController", errorMsg);
            TaskExecutor.post(new UnsupportedAdNotifier(adShowListener));
            return;
        }

        // Marked as doing before the activity starts, so a second showAd for the same ad takes the
        // already-shown branch.
        ad.getAdSuggestion().reportAdIsDoing(context);
        // Callbacks are keyed by the suggestion id as a string.
        TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(ad.getAdSuggestion().getSuggestionId().toString(), adShowListener);
        String logMsg = "Showing Ad";
        Logger.logInfo(false, "TapsellPlatformController", logMsg);
        // Listeners get the opened notification before the activity is started.
        TapsellShowListenerManager.getInstance().notifyAdOpened(ad);
        Intent intent = new Intent(context, TapsellAdActivity.class);
        intent.putExtra("ROTATION_MODE", tapsellShowOptions.getRotationMode());
        intent.putExtra("IMMERSIVE_MODE", tapsellShowOptions.isImmersiveMode());
        intent.putExtra("BACK_DISABLED", tapsellShowOptions.isBackDisabled());
        intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", tapsellShowOptions.isVideoBannerDeviceBackButton());
        intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON_START_DURATION"
                , tapsellShowOptions.getVideoBannerDeviceBackButtonStartDuration());
        intent.putExtra("SHOW_DIALOG", tapsellShowOptions.isShowDialog());
        // Optional dialog and toast values are put only when they are non-null, so absent settings
        // leave their keys out of the intent entirely.
        if (tapsellShowOptions.getWarnBackPressedDialogTitle() != null) {
            intent.putExtra("BACK_DIAlOG_TITLE", tapsellShowOptions.getWarnBackPressedDialogTitle());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogTitleTextColor() != null) {
            intent.putExtra("BACK_DIAlOG_TITLE_TEXT_COLOR", tapsellShowOptions.getWarnBackPressedDialogTitleTextColor());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogMessage() != null) {
            intent.putExtra("BACK_DIAlOG_MESSAGE", tapsellShowOptions.getWarnBackPressedDialogMessage());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogMessageTextColor() != null) {
            intent.putExtra("BACK_DIAlOG_MESSAGE_TEXT_COLOR", tapsellShowOptions.getWarnBackPressedDialogMessageTextColor());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogPositiveButtonText() != null) {
            intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT", tapsellShowOptions.getWarnBackPressedDialogPositiveButtonText());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogNegativeButtonText() != null) {
            intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT", tapsellShowOptions.getWarnBackPressedDialogNegativeButtonText());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogPositiveButtonBackgroundResId() != null) {
            intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_BACKGROUND_RES_ID"
                    , tapsellShowOptions.getWarnBackPressedDialogPositiveButtonBackgroundResId());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogNegativeButtonBackgroundResId() != null) {
            intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_BACKGROUND_RES_ID"
                    , tapsellShowOptions.getWarnBackPressedDialogNegativeButtonBackgroundResId());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogPositiveButtonTextColor() != null) {
            intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT_COLOR"
                    , tapsellShowOptions.getWarnBackPressedDialogPositiveButtonTextColor());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogNegativeButtonTextColor() != null) {
            intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT_COLOR"
                    , tapsellShowOptions.getWarnBackPressedDialogNegativeButtonTextColor());
        }
        if (tapsellShowOptions.getWarnBackPressedDialogBackgroundResId() != null) {
            intent.putExtra("BACK_DIAlOG_BACKGROUND_RES_ID", tapsellShowOptions.getWarnBackPressedDialogBackgroundResId());
        }
        if (tapsellShowOptions.getBackDisabledToastMessage() != null) {
            intent.putExtra("BACK_DISABLED_TOAST_MESSAGE", tapsellShowOptions.getBackDisabledToastMessage());
        }
        // The zone and ad id passed to the activity are the same ones used for the lookup above.
        intent.putExtra("ZONE_ID", zoneId);
        intent.putExtra("AD_ID", adId);
        intent.putExtra("LOAD_STATE", 1);
        // Posted to the main looper, so the activity starts on the main thread whichever thread
        // ran this method.
        new Handler(Looper.getMainLooper()).post(new AdActivityStarter(context, intent));
    }

    /**
     * We request to show an ad
     *
     * @param context Activity context
     * @param zoneId  zoneId
     * @param adId    id of created ad
     */
    public static void showAd(@NonNull final Context context, @NonNull final String zoneId
            , @NonNull final String adId, @NonNull final TapsellShowOptions tapsellShowOptions
            , @Nullable final TapsellAdShowListener adShowListener) {
        // Only the context is checked here; every other failure is reported later, from the
        // background task.
        if (context == null) {
            Logger.logTaggedError("TapsellPlatformController", "Context is null.");
            if (adShowListener != null) {
                // A null context is reported synchronously on the caller's thread, unlike the
                // notifier-based errors.
                adShowListener.onError("Context is null.");
            }
            return;
        }
        TaskExecutor.execute(() -> {
            launchAdActivity(context, zoneId, adId, adShowListener, tapsellShowOptions);
        });
    }

    public static void requestAdInternal(final Context context, final String zoneId
            , final HashMap extraParams, final TapsellAdRequestOptions requestOptions
            , final TapsellAdRequestListener adRequestCallback) {

        // Checks run in this order and stop at the first failure, logging and calling onError
        // synchronously when a callback exists; for example, an uninitialized SDK reports the
        // initialization message even when the context is also null.
        if (!initialized) {
            String errMsg = "Tapsell must be initialized before requesting ad";
            Logger.logError(errMsg);
            if (adRequestCallback != null) {
                adRequestCallback.onError(errMsg);
            }
            return;
        } else if (context == null) {
            String errMsg = "context is null";
            Logger.logError(errMsg);
            if (adRequestCallback != null) {
                adRequestCallback.onError(errMsg);
            }
            return;
        } else if (SessionManager.getInstance().getAppKey().isEmpty()) {
            String errMsg = "Tapsell must be initialized before requesting ad";
            Logger.logError(errMsg);
            if (adRequestCallback != null) {
                adRequestCallback.onError(errMsg);
            }
            return;
        } else if (zoneId == null || zoneId.isEmpty()) {
            String errMsg = "zoneId is invalid.";
            Logger.logError(errMsg);
            if (adRequestCallback != null) {
                adRequestCallback.onError(errMsg);
            }
            return;
        } else if (!ExtraParamsValidator.getInstance().isValid(extraParams)) {
            String errMsg = "ExtraParams is not valid.";
            Logger.logError(errMsg);
            if (adRequestCallback != null) {
                adRequestCallback.onError(errMsg);
            }
            return;
        }

        // The validated request is built and sent on a TaskExecutor task, so requestAdInternal
        // returns before any result.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TapsellAdRequestOptions tapsellAdRequestOptions = requestOptions;
                // Null options are replaced with a default TapsellAdRequestOptions, so its
                // defaults supply the device platform, cache type and SDK platform.
                if (requestOptions == null) {
                    tapsellAdRequestOptions = new TapsellAdRequestOptions();
                }
                // Sets the same shared PlatformHelper state that buildRequestUrl sets.
                PlatformHelper.getInstance().setPlatform(tapsellAdRequestOptions.getDevPlatform());
                // Always builds a DIRECT_AD request that carries the caller's listener, so results
                // reach the listener through AdManager.
                AdRequest2 ad = new AdRequest2
                        .AdRequestBuilder()
                        .setListener(adRequestCallback)
                        .setZoneId(zoneId)
                        .setAdType(AdTypeEnum.DIRECT_AD)
                        .setCacheType(tapsellAdRequestOptions.getCacheType())
                        .setSdkPlatform(tapsellAdRequestOptions.getSdkPlatform())
                        .setExtraParams(extraParams)
                        .build();
                AdManager.getInstance(context).requestAd(ad, 1);
            }
        });
    }

    /**
     * Sets the user's consent for using the advertising ID.
     *
     * @param context     Android Application context.
     * @param userConsent User consent for using Android Advertising Id.
     */
    public static void setUserConsent(@NonNull Context context, boolean userConsent) {
        // Sets CoreManager's context from the application context before recording consent, and
        // checks nothing about initialization.
        CoreManager.getInstance().setContext(context.getApplicationContext());
        CoreManager.getInstance().setUserConsent(context, userConsent);
        Logger.logUserConsent(userConsent);
    }

    /**
     * Sets an identifier for the current user.
     *
     * @param userId The user identifier.
     */
    public static void setUserIdentifier(@NonNull String userId) {
        CoreManager.getInstance().setUserIdentifier(userId);
    }

    /**
     * Sets if SDK is in debug mode or not.
     *
     * @param mode Boolean value representing debug mode.
     */
    static void setDebugMode(boolean mode){
        // Always stored, but SessionManager is notified only once initialized is true, that is,
        // after initializeSdk has called SessionManager.initialize.
        debugMode = mode;
        if(initialized){
            SessionManager.getInstance().onDebugModeChanged();
        }
    }

    /**
     * Reports the given stack trace.
     *
     * @param elements StackTraceElement array.
     */
    private static void reportStackTrace(StackTraceElement[] elements) {
        // Called from initializeFromPlugin with the calling thread's current stack trace.
        ErrorReporter.getInstance().reportStackTrace(elements);
    }

    /**
     * @param adModel which you want its validation.
     * @return Is Ad model valid or not ?
     */
    public static boolean isAdValid(TapsellAd adModel) {
        // A null ad or suggestion is invalid; no expiration means valid forever; an expiration
        // without a cache time is invalid; otherwise the ad is valid while cacheTime plus
        // expiration is at least now. For example, cached at 1000 ms with a 500 ms expiration, it
        // is valid at 1500 and invalid at 1501.
        if (adModel == null)
            return false;
        else if (adModel.getAdSuggestion() == null)
            return false;
        else if (adModel.getAdSuggestion().getExpirationTimeInMillis() == null)
            return true;
        else if (adModel.getCacheTime() == null)
            return false;
        else return adModel.getCacheTime() + adModel.getAdSuggestion().getExpirationTimeInMillis()
                    >= Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Returns a literal that is kept apart from the version text in finishInitialization's log.
     */
    public static String getSdkVersion() {
        return "4.9.15";
    }

    /**
     * Runs on the task started by initializeSdk; finishInitialization runs only when
     * loadAdvertisingId calls the callback back.
     */
    private static void loadAdvertisingIdAndFinish(@NonNull Application application, @Nullable String bidToken) {
        TapsellAdvertisingIdProvider.loadAdvertisingId(application.getApplicationContext(), () -> {
            // The bid token is what finishInitialization receives as its appKey parameter.
            finishInitialization(application, bidToken);
        });
    }

    /**
     * Initializes the SDK from a hybrid plugin.
     *
     * @param applicationContext The application.
     * @param bidToken           A String representing your BidToken <br>
     */
    public static void initializeFromPlugin(@NonNull Application applicationContext,
                                  @Nullable String bidToken,
                                  @NonNull String hybridPlugin) {
        // Unlike initialize, this also rejects an Application whose getApplicationContext returns
        // null.
        if (applicationContext == null || applicationContext.getApplicationContext() == null) {
            Logger.logError("Context is Null");
            return;
        }
        application = applicationContext;
        initializeSdk(applicationContext, bidToken, hybridPlugin);
        // Reports the current stack trace instead of calling reportInitialization, so plugin
        // starts pass no initial request url.
        reportStackTrace(Thread.currentThread().getStackTrace());
    }

    private static void reportInitialization(String initialRequestUrl) {
        ErrorReporter.getInstance().reportInitialization(initialRequestUrl);
    }

    /**
     * By using this method, you can check that ads are allowed or not.
     *
     * @param context context
     * @return Is ads allowed or not?
     */
    public static boolean isAdsAllowed(Context context) {
        // Delegates entirely to CoreManager and does not check the initialized flag.
        return CoreManager.getInstance().isAdsAllowed(context);
    }
}
