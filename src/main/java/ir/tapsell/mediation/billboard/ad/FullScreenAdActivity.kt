/*
 * Hosts a full-screen ad whose layout already sits in a shared registry. The ad id arrives in the
 * intent extras or the saved state, the matching FullScreenAd is looked up, its layout is detached
 * from any old parent and shown, and the ad keeps a back-reference to this activity. Lifecycle
 * events become messages keyed by that id: pause and resume go into the state holder's queues,
 * back presses and configuration changes run callbacks registered for the id, and a destroy that
 * is not a configuration recreation tells the state holder to destroy the ad. FullScreenAdInjector
 * must fill the lateinit holders before any of them is used.
 */
package ir.tapsell.mediation.billboard.ad

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.billboard.AdPresenterRegistry
import app.billboard.AdStateNotifier
import billboard.BackButtonClickNotifier
import app.billboard.BillboardComponentType
import app.billboard.FullScreenAd
import app.billboard.FullScreenAdInjector
import billboard.FullScreenLayoutHelper
import app.billboard.LogCategory
import app.billboard.MissingAdIdReporter
import app.billboard.MissingOnboardAdLogger
import billboard.OrientationChangeNotifier
import config.ComponentRegistry
import config.ThreadPools
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.internal.TapsellException
import logging.Logger2 as Logger

class FullScreenAdActivity : Activity() {
    /**
     * getAdFromBundle looks ads up here by id and accepts only entries that are FullScreenAd
     * instances.
     */
    lateinit var onboardAdsHolder: AdPresenterRegistry
    /**
     * Receives destroy calls, and takes pause and resume ids through its clickQueue and
     * readyQueue.
     */
    lateinit var stateHolder: AdStateNotifier

    /**
     * Each notifier maps an ad id to what should run: a list of callbacks for back, and a single
     * callback for configuration changes.
     */
    lateinit var backButtonClickNotifier: BackButtonClickNotifier

    lateinit var orientationChangeNotifier: OrientationChangeNotifier
    /**
     * Set only at the end of a successful onCreate, so it stays null whenever creation bailed out;
     * every later lifecycle method checks it first.
     */
    private var currentAd: FullScreenAd? = null

    /**
     * Runs every back callback registered for the shown ad's id, in list order; does nothing when
     * no ad is shown or no callbacks exist for it.
     */
    private fun notifyBackButtonClicked(currentAd: FullScreenAdActivity) {
        val ad = currentAd.currentAd ?: return
        val callbacks = backButtonClickNotifier.callbacks[ad.ad.id]
        callbacks?.forEach { it() }
    }

    /**
     * Resolves the ad in two steps, with a separate report for each failure: a missing id sends
     * MissingAdIdReporter to the primary pool, while an id that is unknown or maps to a
     * non-full-screen ad logs MissingOnboardAdLogger with that id; both return null.
     */
    private fun getAdFromBundle(savedInstanceState: Bundle?): FullScreenAd? {
        val id = savedInstanceState?.getString("fullscreen-ad-id")
        if (id == null) {
            ThreadPools.executePrimary(MissingAdIdReporter)
            return null
        }
        val ad = onboardAdsHolder.ads[id] as? FullScreenAd
        if (ad == null) {
            ThreadPools.executePrimary(MissingOnboardAdLogger(id))
        }
        return ad
    }

    private fun finishActivity() {
        finishAfterTransition()
    }

    /**
     * On API 33 and above, back gestures come through the dispatcher instead of onBackPressed, so
     * the same callbacks are hooked there; older versions rely on the override below.
     */
    private fun registerBackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                1000
            ) {
                notifyBackButtonClicked(this)
            }
        }
    }

    /**
     * Does not call super, so the default back behaviour of finishing the activity is skipped and
     * closing is left to the registered callbacks.
     */
    override fun onBackPressed() {
        val ad = currentAd
        if (ad != null) {
            val callbacks = backButtonClickNotifier.callbacks[ad.ad.id]
            callbacks?.forEach { it() }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val ad = currentAd
        if (ad != null) {
            orientationChangeNotifier.callbacks[ad.ad.id]?.invoke()
        } else {
            Logger.logger.warn(
                LogCategory.category,
                LogCategory.subcategory,
                "Config change was called while no ad info was available.",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in effect when the window is set up.
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        super.onCreate(savedInstanceState)

        try {
            // The billboard component must be registered before injection; if it is absent, the
            // exception is caught below and the activity closes.
            ComponentRegistry.getComponent(BillboardComponentType::class.java)
                ?: throw TapsellException("Unable to get billboard component in ad activity")

            FullScreenAdInjector.inject(this)

            // Intent extras take priority, and the saved state is read only when the intent has
            // none; both use the key that onSaveInstanceState writes.
            val bundle = intent?.extras ?: savedInstanceState

            val ad = getAdFromBundle(bundle)
            if (ad == null) {
                finishActivity()
                return
            }
            // Because activity is set here, the first onResume sees it non-null and sends no
            // resume event; only a resume after onPause, which clears it, does.
            ad.activity = this
            registerBackCallback()
            // Clean up previous hierarchy
            (ad.layout?.parent as? ViewGroup)?.removeView(ad.layout)

            // The detach above is needed because a view can have only one parent, and
            // setContentView would fail otherwise; the extra layout handling runs only on API 30
            // and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                FullScreenLayoutHelper.applyLayout(ad.layout)
            }

            setContentView(ad.layout)
            ad.drawPage()
            // Stored last, so any failure above leaves currentAd null and the lifecycle methods
            // only log warnings.
            currentAd = ad
        } catch (e: Exception) {
            Logger.logger.error(
                LogCategory.category,
                MediationTags.showTag,
                LogCategory.subcategory,
                "Unknown error occurred in fullscreen ad activity creation",
                e,
            )
            // Any exception during setup, including a missing component, ends the activity instead
            // of showing a partial ad.
            finishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreation for a configuration change keeps the ad alive so the new instance can show
        // it again by id; only a final destroy releases it.
        if (!isChangingConfigurations) {
            currentAd?.let {
                stateHolder.destroyAd(it.ad.id)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val currentAd = currentAd
        // Clearing the back-reference marks the ad as paused; onResume uses that null to decide
        // whether to send a resume event.
        currentAd?.activity = null
        if (currentAd != null) {
            val id = currentAd.ad.id
            Logger.logger.debug(
                LogCategory.category,
                MediationTags.showTag,
                "Triggering ad pause",
            )
            stateHolder.clickQueue.enqueue(id)
        } else {
            Logger.logger.warn(
                LogCategory.category,
                LogCategory.subcategory,
                "Cannot trigger ad resume due to missing ad info.",
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val currentAd = currentAd
        if (currentAd != null) {
            // Skips the first resume after onCreate, where activity was already set; after a pause
            // it enqueues the id on readyQueue and restores the reference.
            if (currentAd.activity == null) {
                val id = currentAd.ad.id
                Logger.logger.debug(
                    LogCategory.category,
                    MediationTags.showTag,
                    "Triggering ad resume",
                )
                stateHolder.readyQueue.enqueue(id)
                currentAd.activity = this
            }
        } else {
            Logger.logger.warn(
                LogCategory.category,
                LogCategory.subcategory,
                "Cannot trigger ad resume due to missing ad info.",
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val ad = currentAd
        if (ad != null) {
            // getAdFromBundle reads this id back if the activity is recreated without intent
            // extras.
            outState.putString("fullscreen-ad-id", ad.ad.id)
        } else {
            Logger.logger.warn(
                LogCategory.category,
                LogCategory.subcategory,
                "Saved instance was called while no ad info was available.",
            )
        }
        super.onSaveInstanceState(outState)
    }
}
