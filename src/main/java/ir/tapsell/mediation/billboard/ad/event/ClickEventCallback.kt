/*
 * Zero-argument callback that, when invoked, passes its one stored click event to the recorder's
 * storeEvent.
 */
package ir.tapsell.mediation.billboard.ad.event

public class ClickEventCallback(
  private val recorder: EventRecorder,
  private val click: Event.Click,
) : () -> Unit {
  override fun invoke() {
    recorder.storeEvent(click)
  }
}
