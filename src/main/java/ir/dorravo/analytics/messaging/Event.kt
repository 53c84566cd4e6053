package ir.dorravo.analytics.messaging

import com.squareup.moshi.JsonClass
import ir.dorravo.internal.messaging.message.Message
import ir.dorravo.internal.messaging.message.SystemEvent

/**
 * A custom event of the game, named by its [slug] or its [name], with optional attributes.
 */
@JsonClass(generateAdapter = true)
internal class Event(
    val slug: String?,
    val name: String?,
    val attributes: Map<String, Any?>?
) : Message("event")

/**
 * A revenue of the game, named by its [slug] or its [name].
 */
@JsonClass(generateAdapter = true)
internal class Revenue(
    val slug: String?,
    val name: String?,
    val revenue: Double,
    val currency: String
) : Message("revenue")

/**
 * Attributes of the user: those the SDK names, and the game's own [customAttributes].
 */
@JsonClass(generateAdapter = true)
internal class UserAttributes(
    val attributes: Map<String, Any?> = emptyMap(),
    val customAttributes: Map<String, Any?> = emptyMap()
) : SystemEvent("userAttributes")
