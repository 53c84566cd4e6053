package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.core.internal.TapsellException

/** The request state does not hold what the request's progress expects. */
class InvalidRequestStateError(message: String) : TapsellException(message)

/** The app is inactive, so no ad is requested. */
class InactiveAppStatusError private constructor() : TapsellException("App is inactive") {
    companion object {
        val instance = InactiveAppStatusError()
    }
}

/** A request's extra parameters are empty or too long. */
class InvalidRequestParamsError : TapsellException("Invalid request params")
