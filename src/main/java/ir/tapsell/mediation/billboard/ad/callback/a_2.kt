package ir.tapsell.mediation.billboard.ad.callback

/** The callback handler under its short name. */
typealias a_2 = CallbackHandler
