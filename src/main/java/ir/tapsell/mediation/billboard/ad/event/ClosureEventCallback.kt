/*
 * Zero-argument callback that, when invoked, records its one stored closure event through the
 * recorder.
 */
package ir.tapsell.mediation.billboard.ad.event

public class ClosureEventCallback(
  private val recorder: EventRecorder,
  private val closure: Event.Closure,
) : () -> Unit {
  override fun invoke() {
    recorder.storeEvent(closure)
  }
}
