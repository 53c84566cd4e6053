/*
 * Records billboard ad events in a list obtained from DataStore under the key
 * "billboard-ad-events", and signals each time the list gains an event. storeEvent ignores an
 * event already in the list. It clears the whole list once it holds the configured maximum, which
 * is 1500 by default. It then logs the event as JSON, appends it, and publishes true on the change
 * signal. Other code reads the list, the signal, the config, the list adapter and an events
 * wrapper through the properties at the end.
 */
package ir.tapsell.mediation.billboard.ad.event

import app.billboard.AdPresenterRegistry
import app.billboard.AdStateNotifier
import app.billboard.BillboardConfig
import app.billboard.EventAdapterProvider
import app.billboard.EventListAdapterFactory
import app.billboard.LogCategory
import app.billboard.NetworkCourier
import app.devicetime.DeviceTimeInfoProvider
import app.work.TaskScheduler
import com.squareup.moshi.JsonAdapter
import config.DataStore
import ir.tapsell.mediation.core.moshi.MoshiHolder
import logging.LogLevel
import logging.Logger2
import logging.Tag
import observable.BooleanPublisher
import wiring.EventReporterEvents

public class EventRecorder(
  val taskScheduler: TaskScheduler,
  val networkCourier: NetworkCourier,
  val billboardConfig: BillboardConfig,
  private val adStateNotifier: AdStateNotifier,
  val onboardAdsHolder: AdPresenterRegistry,
  deviceTimeProvider: DeviceTimeInfoProvider,
  moshi: MoshiHolder,
  storage: DataStore,
) {
  /**
   * Both adapters are built lazily, so moshi is asked for them only on first use: logging for the
   * single-event adapter, eventsAdapter for the list adapter.
   */
  private val lazyEventAdapter: Lazy<JsonAdapter<List<Event>>> = lazy(EventListAdapterFactory(moshi =
      moshi))

  private val eventJsonAdapter: Lazy<JsonAdapter<Event>> = lazy(EventAdapterProvider(moshi = moshi))

  /**
   * storeEvent changes this list in place, and items returns this same instance, not a copy.
   */
  val pendingEvents: MutableList<Event> = storage.refreshableList("billboard-ad-events",
      Event::class.java)

  private val changeNotifier: BooleanPublisher = BooleanPublisher()

  public fun storeEvent(event: Event): Unit {
    // The duplicate test relies on Event's equals; a repeated event is logged and dropped, and
    // nothing is published for it.
    if (pendingEvents.contains(event)) {
      Logger2.log(LogCategory.BILLBOARD, LogCategory.EVENTS, "Duplicate ad event was provided",
          "event" to eventJsonAdapter.value.toJson(event))
      return
    }
    // The limit is checked before adding. With the default 1500, a new event arriving when 1500
    // are pending wipes them all, leaving a list holding only that event.
    if (pendingEvents.size >= billboardConfig.getInt("maxStoredEventsCount", 1500)) {
      Logger2.log(LogCategory.BILLBOARD, LogCategory.EVENTS,
          "Too many events are already pending. The storage will be wiped out.")
      pendingEvents.clear()
    }
    Logger2.entry()
        .message("New event was provided")
        .tags(Tag.of(LogCategory.BILLBOARD), Tag.of(LogCategory.EVENTS))
        .field("event", eventJsonAdapter.value.toJson(event))
        .level(LogLevel.TRACE)
        .log()
    pendingEvents.add(event)
    // Publishing comes after the add, so anyone reacting to flushTrigger already finds the new
    // event in items.
    changeNotifier.publish(true)
  }

  /**
   * The recorder under the names its initializer and its poster task use: the signal that pending
   * events changed, the config, the queues of the events it records, the list adapter, the events.
   */
  public val flushTrigger: BooleanPublisher get() = changeNotifier
  public val config: BillboardConfig get() = billboardConfig
  public val events: EventReporterEvents get() = EventReporterEvents(adStateNotifier)
  public val eventsAdapter: JsonAdapter<List<Event>> get() = lazyEventAdapter.value
  public val items: MutableList<Event> get() = pendingEvents
}
