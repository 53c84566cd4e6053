package app.flow

import androidx.lifecycle.MutableLiveData
import config.MainThreadExecutor

/**
 * Runs [onValue] for each value of this state, the current one first if set. The subscription is
 * never removed, so it lives as long as the state. LiveData is observed on the main thread: the
 * subscription is queued there, ahead of any main-thread task queued after this call.
 */
fun <T> MutableLiveData<T>.leakySubscribe(onValue: (T) -> Unit) =
    MainThreadExecutor().execute { observeForever { onValue(it) } }
