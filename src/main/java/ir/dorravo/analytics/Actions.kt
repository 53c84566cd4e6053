/*
 * The game's calls, each as an AnalyticsAction that runs after the start completes. Most build a
 * Message, which MessageAction stores for the next batch. The token is sent directly, and the two
 * listener registrations hook into the session flow.
 */
package ir.dorravo.analytics

import app.core.CoreComponent
import app.session.SessionFlowHolder
import ir.dorravo.analytics.messaging.Event
import ir.dorravo.analytics.messaging.Identify
import ir.dorravo.analytics.messaging.Revenue
import ir.dorravo.analytics.messaging.UserAttributes
import model.Channel
import model.Currency
import model.Gender
import reactive.subscribe

/**
 * The slug is set and the name left null. The event is then written with a null name.
 */
internal class CustomEvent(private val slug: String, private val params: Map<String, Any>?) : MessageAction() {
    override fun message() = Event(slug, null, params)
}

/**
 * The mirror of CustomEvent: the slug is null and the name is set.
 */
internal class CustomEventByName(private val name: String, private val params: Map<String, Any>?) : MessageAction() {
    override fun message() = Event(null, name, params)
}

/**
 * The currency travels as its enum constant's name, not as the enum itself.
 */
internal class RevenueEvent(private val slug: String, private val amount: Double, private val currency: Currency) : MessageAction() {
    override fun message() = Revenue(slug, null, amount, currency.name)
}

internal class RevenueEventByName(private val name: String, private val amount: Double, private val currency: Currency) : MessageAction() {
    override fun message() = Revenue(null, name, amount, currency.name)
}

/**
 * Sends the custom id as the user's identity; an empty one clears it.
 */
internal class ClearCustomIdEvent(private val customId: String) : MessageAction() {
    override fun message() = Identify(customId)
}

/**
 * The token goes at once.
 */
internal class FcmTokenEvent(private val fcmToken: String) : AnalyticsAction() {
    /**
     * It overrides run instead of building a message. It therefore skips storeMessage and its
     * WHEN_POSSIBLE priority.
     */
    override fun run(core: CoreComponent) = core.messageCourier.messageCourier.sendFcmToken(fcmToken)
}

internal class CustomAttributeEvent(private val key: String, private val value: Any) : MessageAction() {
    /**
     * The pair goes into customAttributes as a one-entry map. The SDK-named attributes stay empty.
     */
    override fun message() = UserAttributes(customAttributes = mapOf(key to value))
}

/**
 * Each subclass fixes the attribute name. Gender is sent as its constant's name, birthday as the
 * Long given, and the rest as the strings given.
 */
internal class GenderEvent(gender: Gender) : UserAttributeAction("gender", gender.name)
internal class EmailEvent(email: String) : UserAttributeAction("email", email)
internal class HashedEmailEvent(hashedEmail: String) : UserAttributeAction("hashedEmail", hashedEmail)
internal class PhoneNumberEvent(phoneNumber: String) : UserAttributeAction("phoneNumber", phoneNumber)
internal class HashedPhoneNumberEvent(hashedPhoneNumber: String) : UserAttributeAction("hashedPhoneNumber", hashedPhoneNumber)
internal class FirstNameEvent(firstName: String) : UserAttributeAction("firstName", firstName)
internal class LastNameEvent(lastName: String) : UserAttributeAction("lastName", lastName)
internal class BirthdayEvent(birthday: Long) : UserAttributeAction("birthday", birthday)
internal class CityEvent(city: String) : UserAttributeAction("city", city)
internal class CountryEvent(country: String) : UserAttributeAction("country", country)
internal class RegionEvent(region: String) : UserAttributeAction("region", region)
internal class LocalityEvent(locality: String) : UserAttributeAction("locality", locality)
/**
 * Enabling and disabling share the key "channels". Its value is a one-entry map from the channel's
 * name to its state, so each message carries just one channel.
 */
internal class ChannelEnabledEvent(channel: Channel) : UserAttributeAction("channels", mapOf(channel.name to true))
internal class ChannelDisabledEvent(channel: Channel) : UserAttributeAction("channels", mapOf(channel.name to false))

/**
 * The listener hears the current session, if one started, then each new one.
 */
internal class SessionIdListenerRegistration(private val listener: SessionIdListener) : AnalyticsAction() {
    override fun run(core: CoreComponent) {
        val sessions = SessionFlowHolder.getInstance()
        val ids = sessions.sessionIdProvider
        // An empty id means no session has started, so the immediate call is skipped.
        ids.sessionId.takeIf { it.isNotEmpty() }?.let(listener::onSessionIdChanged)
        // The relay's value is ignored. Each emission re-reads the id from the provider.
        sessions.activityDuration.subscribe { listener.onSessionIdChanged(ids.sessionId) }
    }
}

/**
 * This works like the id registration, but reports the session number. The immediate call is still
 * gated on a non-empty session id, not on the number.
 */
internal class SessionNumberListenerRegistration(private val listener: SessionNumberListener) : AnalyticsAction() {
    override fun run(core: CoreComponent) {
        val sessions = SessionFlowHolder.getInstance()
        val ids = sessions.sessionIdProvider
        if (ids.sessionId.isNotEmpty()) listener.onSessionNumberChanged(ids.sessionNumber)
        sessions.activityDuration.subscribe { listener.onSessionNumberChanged(ids.sessionNumber) }
    }
}
