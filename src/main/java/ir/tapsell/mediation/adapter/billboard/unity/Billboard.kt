/*
 * Provides JVM-static entry points for a Unity-facing API that forward native ad clicks,
 * impressions and impression failures into the Billboard components. Each method does nothing when
 * adId is null. Otherwise it needs both the registered BillboardComponentProvider and an
 * AdComponentsHolder instance, and it throws TapsellException when either is missing. Clicks are
 * resolved against the first page of the onboard ad, impressions go to the load queue once per ad
 * id, and failures go to the close queue.
 */
package ir.tapsell.mediation.adapter.billboard.unity

import app.billboard.AdComponentsHolder
import app.billboard.BillboardComponentProvider
import app.billboard.FailedAdInfo
import app.billboard.LogTags
import config.ComponentRegistry
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.UnityMediationTag
import ir.tapsell.mediation.core.internal.TapsellException
import logging.Logger2 as Logger
import util.TaskQueue

object Billboard {
  @Throws(TapsellException::class)
  @JvmStatic
  fun onNativeAdClick(adId: String?, elementTag: String) {
    if (adId != null) {
      if (ComponentRegistry.getComponent(BillboardComponentProvider::class.java) != null) {
        AdComponentsHolder.getInstance()?.let {
          with(it) {
            // Only the first page of the stored ad is searched, so elements on later pages are
            // never matched.
            val firstPage = onboardAdsHolder.ads[adId]?.ad?.pages?.firstOrNull()
            if (firstPage != null) {
              // find returns the first element with this tag, so duplicate tags resolve to the
              // earliest one.
              val clickedElement = firstPage.elements.find { element -> element.tag == elementTag }
              if (clickedElement != null) {
                onClickNotifier.notifyClick(
                  context = context,
                  adId = adId,
                  elementTag = elementTag,
                  action = clickedElement.clickAction
                )
              } else {
                Logger.warn(
                  LogTags.billboard, UnityMediationTag.unityTag,
                  "Element click was triggered but no element was found with the provided tag.",
                  "tag" to elementTag
                )
              }
            } else {
              Logger.warn(
                LogTags.billboard, UnityMediationTag.unityTag,
                "Element click was triggered but no onBoard ad was found with the provided id."
              )
            }
          }
          // Returning here skips the throw below even when only a warning was logged.
          return
        }
      }
      throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
    }
  }

  @Throws(TapsellException::class)
  @JvmStatic
  fun onNativeAdImpression(adId: String?) {
    if (adId != null) {
      if (ComponentRegistry.getComponent(BillboardComponentProvider::class.java) != null) {
        AdComponentsHolder.getInstance()?.let {
          with(it) {
            // The per-ad queue records whether an impression was already triggered, so repeated
            // calls for the same id enqueue it on loadQueue only once.
            stateNotifier.initCallbacks.getOrPut(adId) { TaskQueue() }.apply {
              if (!isTriggered()) {
                Logger.info(LogTags.billboard, MediationTags.showTag, "Triggering ad impression")
                stateNotifier.loadQueue.enqueue(adId)
              }
              markTriggered()
            }
          }
          return
        }
      }
      throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
    }
  }

  @Throws(TapsellException::class)
  @JvmStatic
  fun onNativeAdImpressionFailure(adId: String?, message: String?) {
    if (adId != null) {
      if (ComponentRegistry.getComponent(BillboardComponentProvider::class.java) != null) {
        AdComponentsHolder.getInstance()?.let {
          with(it) {
            Logger.info(LogTags.billboard, MediationTags.showTag, "Triggering ad show failure")
            stateNotifier.closeQueue.enqueue(
              FailedAdInfo(
                adId = adId,
                message = message.orEmpty(),
              )
            )
          }
          return
        }
      }
      throw TapsellException("Unable to obtain Tapsell Billboard component in unity API class.")
    }
  }
}
