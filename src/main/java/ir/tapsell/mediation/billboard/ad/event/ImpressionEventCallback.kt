package ir.tapsell.mediation.billboard.ad.event

/**
 * Function object whose invocation hands the captured impression event to the recorder for
 * storage.
 */
public class ImpressionEventCallback(
  private val recorder: EventRecorder,
  private val impression: Event.Impression,
) : () -> Unit {
  override fun invoke() {
    recorder.storeEvent(impression)
  }
}
