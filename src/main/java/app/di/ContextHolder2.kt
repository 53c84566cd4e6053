/*
 * Wraps one Android Context in a read-only property.
 */
package app.di

import android.content.Context

class ContextHolder2(val context: Context)
