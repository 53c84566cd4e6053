/*
 * Holds the state notifier and the onboard ads holder that the reward check reads together.
 */
package app.billboard

internal class AdComponents2(
    val adStateNotifier: AdStateNotifier,
    val onboardAdsHolder: OnboardAdsHolder
)
