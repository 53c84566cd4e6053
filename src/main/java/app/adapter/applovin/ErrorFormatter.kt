package app.adapter.applovin

import com.applovin.mediation.MaxError

/**
 * Gives "code: message; networkCode: networkMessage", with the SDK's error first and the mediated
 * network's error after it.
 */
fun MaxError.formatError() =
        "$code: $message; $mediatedNetworkErrorCode: $mediatedNetworkErrorMessage"

/** The same as [MaxError.formatError], taking the error as its argument. */
@JvmName("formatErrorOf")
fun formatError(error: MaxError) = error.formatError()
