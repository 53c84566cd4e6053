/*
 * Fills the four injected fields of a full-screen ad activity from process-wide holders, creating
 * each held object on first use. The registry comes from the wrapper holder, which must already be
 * set because it is never created here. The state notifier is created lazily and shared: both the
 * back-button and orientation notifiers wrap that same instance. A holder that is still null after
 * its setup step throws UninitializedPropertyAccessException.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

object FullScreenAdInjector {
    fun inject(instance: FullScreenAdActivity) {

        // Injecting field `onboardAdsHolder`
        if (ActivityStateHolder.instance == null) {
            val registryHolder = OnboardAdsHolderWrapperHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // The registry is cached in ActivityStateHolder, so later injections reuse it without
            // reading the wrapper again.
            ActivityStateHolder.instance = registryHolder.registry
        }
        val holder = ActivityStateHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        instance.onboardAdsHolder = holder

        // Injecting field `stateHolder`
        if (ComponentHolder.instance == null) {
            ComponentHolder.instance = AdStateNotifier()
        }

        val controller = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        instance.stateHolder = controller

        // Injecting field `backButtonClickNotifier`
        if (NoOpUpdatable.instance == null) {
            // Each wrapper's block repeats the null check on the notifier, so it does not depend
            // on the earlier block having run.
            if (ComponentHolder.instance == null) {
                ComponentHolder.instance = AdStateNotifier()
            }

            val adController = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // The wrapper is built around the same AdStateNotifier instance that was assigned to
            // stateHolder.
            NoOpUpdatable.instance = AdStateRegistryCopy(adController)
        }

        val copyItem = NoOpUpdatable.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        instance.backButtonClickNotifier = copyItem

        // Injecting field `orientationChangeNotifier`
        if (BinderHolder.instance == null) {
            if (ComponentHolder.instance == null) {
                ComponentHolder.instance = AdStateNotifier()
            }

            val adController = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            BinderHolder.instance = AdStateRegistry2(adController)
        }

        val item = BinderHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        instance.orientationChangeNotifier = item
    }
}
