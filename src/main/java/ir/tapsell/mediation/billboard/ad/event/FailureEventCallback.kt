package ir.tapsell.mediation.billboard.ad.event

/**
 * Invoking this function object records its captured failure event through the recorder's
 * storeEvent.
 */
public class FailureEventCallback(
  private val recorder: EventRecorder,
  private val failure: Event.Failure,
) : () -> Unit {
  override fun invoke() {
    recorder.storeEvent(failure)
  }
}
