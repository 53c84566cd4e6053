package ir.tapsell.mediation.billboard.ad.callback

import app.billboard.AdStateNotifier
import app.billboard.BillboardAd
import app.billboard.CallbackComponentHolder
import app.billboard.ClickCallbackAction
import app.billboard.FailureCallbackTask
import app.billboard.ImpressionNotifyAction
import app.billboard.PostCloseAction2

/*
 * An ad's event that one of its callbacks waits for: the callback's call is scheduled on the
 * primary pool by the ads' callback handler.
 */

internal fun AdStateNotifier.notifyImpression(ad: BillboardAd, callback: Callback.Impression) =
    ImpressionNotifyAction(CallbackComponentHolder.instance, ad, callback).invoke()

internal fun AdStateNotifier.notifyClick(ad: BillboardAd, callback: Callback.Click) =
    ClickCallbackAction(CallbackComponentHolder.instance, ad, callback).invoke()

internal fun AdStateNotifier.notifyClose(ad: BillboardAd, callback: Callback.Closure) =
    PostCloseAction2(CallbackComponentHolder.instance, ad, callback).invoke()

internal fun AdStateNotifier.notifyFailure(ad: BillboardAd, callback: Callback.Failure) =
    FailureCallbackTask(CallbackComponentHolder.instance, ad, callback).invoke()
