/*
 * Holds one StampRegistry instance, exposed read-only as stampRegistry.
 */
package app.registry

import messaging.stamps.StampRegistry

class StampRegistryHolder(val stampRegistry: StampRegistry)
