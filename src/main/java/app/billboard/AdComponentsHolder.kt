/*
 * Lazily builds one shared AdComponents and caches it in a mutable field. The context comes from
 * the core component holder, which must already be set. The state notifier and presenter registry
 * are created in their own holders only when absent, so later callers get the same instances.
 */
package app.billboard

object AdComponentsHolder {

	@JvmField
	var instance: AdComponents? = null

	// Builds the shared components on first access; missing holders fail like unset lateinit properties.
	fun getInstance(): AdComponents {
		if (instance == null) {
			// Nothing here creates the core component, so it must be set before the first call.
			val coreComponent = CoreComponentHolder.coreComponent
				?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
			val context = coreComponent.context()
			if (ComponentHolder.instance == null) {
				ComponentHolder.instance = AdStateNotifier()
			}
			val stateNotifier = ComponentHolder.instance
				?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
			val onClickNotifier = ClickNotifierProvider.provide()
			if (OnboardAdsHolderHolder.instance == null) {
				OnboardAdsHolderHolder.instance = AdPresenterRegistry()
			}
			val onboardAdsHolder = OnboardAdsHolderHolder.instance
				?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
			instance = AdComponents(
				context,
				stateNotifier,
				onClickNotifier,
				onboardAdsHolder
			)
		}
		return instance
			?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
	}
}
