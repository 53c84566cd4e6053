// Stand-in for the ironSource mediation SDK (not available here), written for this project from the
// calls of the com/adivery ironSource plug-in, with only the members it calls. It is not
// ironSource's code.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String)

class IronSourceLogger {
    enum class IronSourceTag { API }
}

fun interface LogListener {
    fun onLog(tag: IronSourceLogger.IronSourceTag, message: String, logLevel: Int)
}
