/*
 * Holds one MessageDispatcher, exposed read-only through the messageCourier property.
 */
package app.registry

import messaging.store.MessageDispatcher

internal class MessageCourierHolder(val messageCourier: MessageDispatcher)
