/*
 * Holds an ad id and message, handed to that ad's close callbacks.
 */
package app.billboard

data class FailedAdInfo(
    val adId: String,
    val message: String
)
