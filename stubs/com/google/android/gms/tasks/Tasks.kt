// Stand-in for Google Play services' Tasks helper (not available here); no task ever completes.
package com.google.android.gms.tasks

object Tasks {
    @JvmStatic
    fun <T> await(task: Task<T>): T = throw IllegalStateException("Google Play services is not available")
}
