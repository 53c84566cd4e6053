package ir.tapsell.mediation.billboard.ad.state

import ir.tapsell.mediation.core.internal.TapsellException

/** A shown ad was asked to do something that its state does not allow. */
class IllegalAdStateException(message: String) : TapsellException(message)
