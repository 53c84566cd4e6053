/*
 * Holds one MessageJsonAdapters instance, exposed read-only as messageRegistry.
 */
package app.registry

import messaging.store.MessageJsonAdapters

class MessageRegistryHolder(val messageRegistry: MessageJsonAdapters)
