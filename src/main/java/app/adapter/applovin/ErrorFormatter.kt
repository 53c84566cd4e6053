package app.adapter.applovin

import com.applovin.mediation.MaxError

/**
 * Gives "code: message; networkCode: networkMessage", with the SDK's error first and the mediated
 * network's error after it.
 */
fun MaxError.formatError() =
        "$code: $message; $mediatedNetworkErrorCode: $mediatedNetworkErrorMessage"
