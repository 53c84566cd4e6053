package config

import kotlin.properties.ReadWriteProperty

/**
 * A property stored under one key of a [PreferenceStore].
 */
interface PreferenceDelegate<T> : ReadWriteProperty<Any?, T>
