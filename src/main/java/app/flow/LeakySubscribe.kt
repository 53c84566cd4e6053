package app.flow

import androidx.lifecycle.MutableLiveData

/**
 * Runs [onValue] for each value of this state, the current one first if set. The subscription is
 * never removed, so it lives as long as the state.
 */
fun <T> MutableLiveData<T>.leakySubscribe(onValue: (T) -> Unit) = observeForever { onValue(it) }
