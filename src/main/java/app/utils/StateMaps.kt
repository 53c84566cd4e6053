package app.utils

import androidx.lifecycle.MutableLiveData

/**
 * The state kept under [key], made empty and stored on first use.
 */
fun <T> MutableMap<String, MutableLiveData<T>>.getOrCreateState(key: String): MutableLiveData<T> =
    synchronized(this) { getOrPut(key) { MutableLiveData() } }

/** The same as the extension, taking the map as its first argument. */
@JvmName("getOrCreateStateIn")
fun <T> getOrCreateState(states: MutableMap<String, MutableLiveData<T>>, key: String): MutableLiveData<T> =
    states.getOrCreateState(key)
