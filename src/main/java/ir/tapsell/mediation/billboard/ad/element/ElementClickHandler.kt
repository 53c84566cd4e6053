/*
 * Handles a click on an ad element. It logs the click, then adds the element tag to the ad's entry
 * in the AdStateStore, then acts on the OnClick. An External click emits a ClickedAdInfo and opens
 * the URL. An Internal click dismisses the page, emits a mute toggle, or does nothing. notifyClick
 * only forwards its arguments to handleClick.
 */
package ir.tapsell.mediation.billboard.ad.element

import android.content.Context
import app.billboard.AdStateNotifier
import app.billboard.AdStateStore
import app.billboard.ClickedAdInfo
import app.billboard.LogCategory
import app.billboard.UrlLauncher
import ir.tapsell.mediation.MediationTags
import logging.logger
import app.billboard.getOrCreateState

class ElementClickHandler(
    private val elementStateNotifier: AdStateStore,
    private val adStateNotifier: AdStateNotifier,
) {
    fun handleClick(context: Context, adId: String, elementTag: String, onClick: OnClick) {
        logger.debug(
                LogCategory.tag,
                LogCategory.category,
                "Element clicked",
                "Tag" to elementTag,
                "OnClick" to onClick.kind
        )
        // The tag is recorded before the branch, so clicks whose action is NO_ACTION are stored
        // too.
        elementStateNotifier.fields
                .getOrCreateState(adId)
                .add(elementTag)

        when (onClick) {
            is OnClick.External -> {
                logger.info(LogCategory.tag, MediationTags.category(), "Triggering ad click")
                // The click event is emitted before the URL is launched, so listeners receive it
                // even if openUrl throws.
                adStateNotifier.clickEvents.emit(ClickedAdInfo(adId, elementTag))
                UrlLauncher.openUrl(context, onClick.url)
            }

            is OnClick.Internal -> {
                when (onClick.action) {
                    OnClick.Internal.InternalAction.DISMISS -> {
                        adStateNotifier.dismissPage(adId)
                    }
                    OnClick.Internal.InternalAction.MUTE -> {
                        logger.info(LogCategory.tag, MediationTags.category(), "Triggering mute toggle")
                        adStateNotifier.muteToggleEvents.emit(adId)
                    }
                    OnClick.Internal.InternalAction.NO_ACTION -> {
                        //do nothing
                    }
                }
            }
        }
    }

    /** A click that the game reports on a native ad's element. */
    fun notifyClick(context: Context, adId: String, elementTag: String, action: OnClick) =
        handleClick(context, adId, elementTag, action)
}
